/*
 * Holds typed references to the views of a layout made of a content frame and a loading overlay
 * with progress indicators and texts. The constructor takes nine views from
 * ActivityMainBindingImpl, in alphabetical order of name, and keeps three of them as fields:
 * homeLoadingOpenAds, mainFrameLayoutContainer and mainLoadingContainer.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeLoadingOpenAds;

  @NonNull
  public final FrameLayout mainFrameLayoutContainer;

  @NonNull
  public final ConstraintLayout mainLoadingContainer;

  /**
   * The root view is not a parameter. The subclass matches each argument by position, so this
   * parameter order must stay in step with it.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator circularProgressIndicator, TextView homeLoadingOpenAds,
      CardView homeLoadingProgressContainer, TextView homeLoadingProgressDes,
      LinearProgressIndicator homeLoadingProgressProgressBar, TextView homeLoadingProgressTitle,
      TextView homeLoadingProgressTvProgress, FrameLayout mainFrameLayoutContainer,
      ConstraintLayout mainLoadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeLoadingOpenAds = homeLoadingOpenAds;
    this.mainFrameLayoutContainer = mainFrameLayoutContainer;
    this.mainLoadingContainer = mainLoadingContainer;
  }
}
