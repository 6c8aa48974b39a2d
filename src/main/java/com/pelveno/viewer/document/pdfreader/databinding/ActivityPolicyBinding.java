/*
 * Holds typed references to the views of a layout with an image, a checkbox, content text and a
 * start text. ActivityPolicyBindingImpl supplies seven views, including the root ConstraintLayout.
 * The constructor keeps five of them as fields and does not keep the checkbox's RelativeLayout
 * container or the title text.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPolicyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout splashLayoutPolicy;

  @NonNull
  public final CheckBox splashLayoutPolicyCb;

  @NonNull
  public final ImageView splashLayoutPolicyImgSplash;

  @NonNull
  public final TextView splashLayoutPolicyStartApp;

  @NonNull
  public final TextView splashLayoutPolicyTvContent;

  /**
   * The parameters run in alphabetical order of view name, and the subclass passes array slots by
   * position, so the two lists must change together.
   */
  public ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout splashLayoutPolicy, CheckBox splashLayoutPolicyCb,
      RelativeLayout splashLayoutPolicyCbContainer, ImageView splashLayoutPolicyImgSplash,
      TextView splashLayoutPolicyStartApp, TextView splashLayoutPolicyTvContent,
      TextView splashLayoutPolicyTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashLayoutPolicy = splashLayoutPolicy;
    this.splashLayoutPolicyCb = splashLayoutPolicyCb;
    this.splashLayoutPolicyImgSplash = splashLayoutPolicyImgSplash;
    this.splashLayoutPolicyStartApp = splashLayoutPolicyStartApp;
    this.splashLayoutPolicyTvContent = splashLayoutPolicyTvContent;
  }
}
