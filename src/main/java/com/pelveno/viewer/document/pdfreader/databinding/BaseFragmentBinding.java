/*
 * Gives typed access to the views of the shared fragment layout: the header, the main and frame
 * containers, the path list, the edit-mode shadow, the empty-state layout and the loading
 * containers. BaseFragmentBindingImpl finds every view by slot and calls this constructor. The
 * constructor keeps eight of the views as public final fields, each set from the parameter of the
 * same name. Rebinding and dirty tracking come from ViewDataBinding and the subclass.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;
import com.pelveno.viewer.document.pdfreader.base.widget.SingleTouchLayout;

public abstract class BaseFragmentBinding extends ViewDataBinding {
  /**
   * Header view type from this app's base.header package. The subclass fills it from slot 3.
   */
  @NonNull
  public final BaseHeaderView baseHeaderView;

  /**
   * Card for the loading progress views. Filled from slot 42.
   */
  @NonNull
  public final CardView baseLoadingProgressContainer;

  /**
   * Layout root. The subclass passes bindings[0] here and clears its tag once construction is
   * done.
   */
  @NonNull
  public final SingleTouchLayout baseMainContainer;

  /**
   * Filled from slot 9, the id frameLayoutMain.
   */
  @NonNull
  public final FrameLayout frameLayoutMain;

  /**
   * Filled from slot 5, the id homeDetailFragment_recyclerviewPath.
   */
  @NonNull
  public final RecyclerView homeDetailFragmentRecyclerviewPath;

  /**
   * Typed as a plain View, not a layout. Filled from slot 13.
   */
  @NonNull
  public final View homeMainEditModeViewShadow;

  /**
   * Filled from slot 10. The image for this layout, at slot 11, is passed as a separate parameter.
   */
  @NonNull
  public final ConstraintLayout homeMainLayoutNoFile;

  /**
   * Filled from slot 40, the id rl_loadingContainer.
   */
  @NonNull
  public final ConstraintLayout rlLoadingContainer;

  /**
   * Parameters come in the same order as the subclass casts. Long runs of ImageView, TextView and
   * LinearLayout parameters sit side by side, so a swap compiles but gives a field the wrong view.
   */
  public BaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator baseCircularProgressIndicator,
      RelativeLayout baseContainerLayout, ImageView baseHeaderImChangeLayoutList,
      ImageView baseHeaderImSort, ConstraintLayout baseHeaderPathHeader,
      BaseHeaderView baseHeaderView, LinearProgressIndicator baseLinearProgressIndicator,
      TextView baseLinearProgressIndicatorPercent, CardView baseLoadingProgressContainer,
      TextView baseLoadingProgressDes, TextView baseLoadingProgressTitle,
      SingleTouchLayout baseMainContainer, FrameLayout frameLayoutMain,
      RecyclerView homeDetailFragmentRecyclerviewPath, ImageView homeHeaderBackground,
      LinearLayout homeMainEditModeCustomContainer,
      LinearLayout homeMainEditModeNormalContainer, ConstraintLayout homeMainEditModeView,
      View homeMainEditModeViewShadow, ConstraintLayout homeMainLayoutNoFile,
      ImageView homeMainLayoutNoFileImg, ImageView imgBackground,
      ConstraintLayout rlLoadingContainer, LinearLayout selectModeViewCopyContainer,
      ImageView selectModeViewCopyIcon, TextView selectModeViewCopyTitle,
      LinearLayout selectModeViewDeleteContainer, ImageView selectModeViewDeleteIcon,
      TextView selectModeViewDeleteTitle, LinearLayout selectModeViewFirstContainer,
      ImageView selectModeViewFirstIcon, TextView selectModeViewFirstTitle,
      LinearLayout selectModeViewMoreContainer, ImageView selectModeViewMoreIcon,
      TextView selectModeViewMoreTitle, LinearLayout selectModeViewMoveContainer,
      ImageView selectModeViewMoveIcon, TextView selectModeViewMoveTitle,
      LinearLayout selectModeViewRenameContainer, ImageView selectModeViewRenameIcon,
      TextView selectModeViewRenameTitle, LinearLayout selectModeViewSecondContainer,
      ImageView selectModeViewSecondIcon, TextView selectModeViewSecondTitle,
      LinearLayout selectModeViewThreeContainer, ImageView selectModeViewThreeIcon,
      TextView selectModeViewThreeTitle) {
    // The subclass passes 0 for _localFieldCount because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseHeaderView = baseHeaderView;
    this.baseLoadingProgressContainer = baseLoadingProgressContainer;
    this.baseMainContainer = baseMainContainer;
    this.frameLayoutMain = frameLayoutMain;
    this.homeDetailFragmentRecyclerviewPath = homeDetailFragmentRecyclerviewPath;
    this.homeMainEditModeViewShadow = homeMainEditModeViewShadow;
    this.homeMainLayoutNoFile = homeMainLayoutNoFile;
    this.rlLoadingContainer = rlLoadingContainer;
  }
}
