/*
 * Gives typed access to the views of the splash screen layout, so callers can reach them without
 * looking them up by id. ActivitySplashBindingImpl in this package finds each view in an index
 * array and passes it up through the constructor. The constructor sets each public final field
 * from the parameter of the same name. The class adds no behaviour of its own: rebinding and dirty
 * tracking live in ViewDataBinding and the subclass.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Lottie animation view. The subclass fills it from slot 6, the slot that its table gives
   * R.id.junkClean_av_clean_file.
   */
  @NonNull
  public final LottieAnimationView junkCleanAvCleanFile;

  @NonNull
  public final ImageView splashBackground;

  @NonNull
  public final Button splashFirstPermissionBtnAllow;

  @NonNull
  public final ConstraintLayout splashFirstPermissionContainer;

  @NonNull
  public final ImageView splashFirstPermissionImg;

  @NonNull
  public final TextView splashFirstPermissionTvDes;

  @NonNull
  public final TextView splashFirstPermissionTvTitle;

  @NonNull
  public final ImageView splashImgSplash;

  /**
   * Layout root. The subclass passes bindings[0] here and clears that view's tag once construction
   * is done.
   */
  @NonNull
  public final RelativeLayout splashLayoutPadding;

  @NonNull
  public final Button splashSecondPermissionBtnAllow;

  @NonNull
  public final ConstraintLayout splashSecondPermissionContainer;

  @NonNull
  public final ImageView splashSecondPermissionImg;

  @NonNull
  public final TextView splashSecondPermissionTvDes;

  @NonNull
  public final ConstraintLayout splashSplashView;

  @NonNull
  public final TextView splashTvTitle;

  /**
   * Parameters come in the same order as the casts in the subclass. Many neighbours share a type
   * (ImageView, TextView, Button), so swapping two of them still compiles but puts the wrong view
   * in a field.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView junkCleanAvCleanFile, ImageView splashBackground,
      Button splashFirstPermissionBtnAllow, ConstraintLayout splashFirstPermissionContainer,
      ImageView splashFirstPermissionImg, TextView splashFirstPermissionTvDes,
      TextView splashFirstPermissionTvTitle, ImageView splashImgSplash,
      RelativeLayout splashLayoutPadding, Button splashSecondPermissionBtnAllow,
      ConstraintLayout splashSecondPermissionContainer, ImageView splashSecondPermissionImg,
      TextView splashSecondPermissionTvDes, TextView splashSecondPermissionTvDetail,
      TextView splashSecondPermissionTvTitle, ConstraintLayout splashSplashView,
      TextView splashTvDes, TextView splashTvTitle) {
    // _localFieldCount is the number of observed fields. The subclass passes 0 because this layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.junkCleanAvCleanFile = junkCleanAvCleanFile;
    this.splashBackground = splashBackground;
    this.splashFirstPermissionBtnAllow = splashFirstPermissionBtnAllow;
    this.splashFirstPermissionContainer = splashFirstPermissionContainer;
    this.splashFirstPermissionImg = splashFirstPermissionImg;
    this.splashFirstPermissionTvDes = splashFirstPermissionTvDes;
    this.splashFirstPermissionTvTitle = splashFirstPermissionTvTitle;
    this.splashImgSplash = splashImgSplash;
    this.splashLayoutPadding = splashLayoutPadding;
    this.splashSecondPermissionBtnAllow = splashSecondPermissionBtnAllow;
    this.splashSecondPermissionContainer = splashSecondPermissionContainer;
    this.splashSecondPermissionImg = splashSecondPermissionImg;
    this.splashSecondPermissionTvDes = splashSecondPermissionTvDes;
    this.splashSplashView = splashSplashView;
    this.splashTvTitle = splashTvTitle;
  }
}
