/*
 * Gives typed access to the views of the common open layout. CommonOpenActivityBindingImpl finds
 * each view by slot and passes it in, and the constructor keeps the frame container and the root
 * as public fields.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CommonOpenActivityBinding extends ViewDataBinding {
  /**
   * Filled from slot 15 in the subclass.
   */
  @NonNull
  public final FrameLayout commonOpenFrameLayoutContainer;

  /**
   * Layout root, filled from slot 0. The subclass clears its tag after construction.
   */
  @NonNull
  public final RelativeLayout commonOpenLayoutPadding;

  /**
   * Parameter order must match the subclass casts. Neighbouring ImageView and TextView parameters
   * can be swapped without a compile error.
   */
  public CommonOpenActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout commonOpenFrameLayoutContainer, RelativeLayout commonOpenLayoutPadding,
      ConstraintLayout commonOpenSplashSplashView, Button splashFirstPermissionBtnAllow,
      ConstraintLayout splashFirstPermissionContainer, ImageView splashFirstPermissionImg,
      TextView splashFirstPermissionTvDes, TextView splashFirstPermissionTvTitle,
      ImageView splashImgSplash, Button splashSecondPermissionBtnAllow,
      ConstraintLayout splashSecondPermissionContainer, ImageView splashSecondPermissionImg,
      TextView splashSecondPermissionTvDes, TextView splashSecondPermissionTvDetail,
      TextView splashSecondPermissionTvTitle, TextView splashTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonOpenFrameLayoutContainer = commonOpenFrameLayoutContainer;
    this.commonOpenLayoutPadding = commonOpenLayoutPadding;
  }
}
