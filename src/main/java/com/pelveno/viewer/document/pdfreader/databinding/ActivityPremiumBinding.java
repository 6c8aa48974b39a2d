/*
 * Holds typed references to the views of a screen with a close button, three selectable option
 * containers with amount texts, a sale data text, a trial card with its description text, a
 * shimmer container and a loading image. ActivityPremiumBindingImpl finds all 34 non-root views
 * and passes them in. The constructor forwards the framework arguments to ViewDataBinding and
 * keeps 14 of the views as fields. Titles, feature rows and most other containers are not kept, so
 * callers cannot reach them through this class.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityPremiumBtnClose;

  @NonNull
  public final CardView activityPremiumBtnTrial;

  @NonNull
  public final ImageView activityPremiumLoadingBtn;

  @NonNull
  public final TextView activityPremiumSaleData;

  @NonNull
  public final RelativeLayout activityPremiumShimmerContainer;

  @NonNull
  public final ConstraintLayout activityPremiumSubOne;

  @NonNull
  public final TextView activityPremiumSubOneAmount;

  @NonNull
  public final ConstraintLayout activityPremiumSubThree;

  @NonNull
  public final TextView activityPremiumSubThreeAmount;

  @NonNull
  public final ConstraintLayout activityPremiumSubTwo;

  @NonNull
  public final TextView activityPremiumSubTwoAmount;

  /**
   * The second option has two amount texts, activityPremiumSubTwoAmount and this one, while
   * options one and three each have a single amount text.
   */
  @NonNull
  public final TextView activityPremiumSubTwoAmountSale;

  @NonNull
  public final TextView activityPremiumTrialDes;

  /**
   * A plain View field; the subclass fills it from the slot of R.id.view, bindings[14].
   */
  @NonNull
  public final View view;

  /**
   * The 34 view parameters follow alphabetical order of name, not layout order, and the subclass
   * supplies them by position. Many share the types TextView, LinearLayout or ConstraintLayout, so
   * a swapped pair still compiles and binds the wrong view. _localFieldCount counts watched
   * observable fields and is 0 from the subclass.
   */
  public ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityPremiumBottomAction, ImageView activityPremiumBtnClose,
      CardView activityPremiumBtnTrial, NestedScrollView activityPremiumContentContainer,
      TextView activityPremiumContentTitle, LinearLayout activityPremiumDarkMode,
      TextView activityPremiumDes, LinearLayout activityPremiumDocPdf,
      ImageView activityPremiumLoadingBtn, LinearLayout activityPremiumOcr,
      LinearLayout activityPremiumPdfEdit, LinearLayout activityPremiumPdfScan,
      LinearLayout activityPremiumRemoveAds, ConstraintLayout activityPremiumSaleContainer,
      TextView activityPremiumSaleData, ImageView activityPremiumSaleIcon,
      TextView activityPremiumSaleTitle, RelativeLayout activityPremiumShimmerContainer,
      LinearLayout activityPremiumSign, ConstraintLayout activityPremiumSubOne,
      TextView activityPremiumSubOneAmount, TextView activityPremiumSubOneTitle,
      ConstraintLayout activityPremiumSubThree, TextView activityPremiumSubThreeAmount,
      TextView activityPremiumSubThreeTitle, TextView activityPremiumSubTitle,
      ConstraintLayout activityPremiumSubTwo, TextView activityPremiumSubTwoAmount,
      TextView activityPremiumSubTwoAmountSale, TextView activityPremiumSubTwoTitle,
      TextView activityPremiumTitle, ConstraintLayout activityPremiumTopContainer,
      TextView activityPremiumTrialDes, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPremiumBtnClose = activityPremiumBtnClose;
    this.activityPremiumBtnTrial = activityPremiumBtnTrial;
    this.activityPremiumLoadingBtn = activityPremiumLoadingBtn;
    this.activityPremiumSaleData = activityPremiumSaleData;
    this.activityPremiumShimmerContainer = activityPremiumShimmerContainer;
    this.activityPremiumSubOne = activityPremiumSubOne;
    this.activityPremiumSubOneAmount = activityPremiumSubOneAmount;
    this.activityPremiumSubThree = activityPremiumSubThree;
    this.activityPremiumSubThreeAmount = activityPremiumSubThreeAmount;
    this.activityPremiumSubTwo = activityPremiumSubTwo;
    this.activityPremiumSubTwoAmount = activityPremiumSubTwoAmount;
    this.activityPremiumSubTwoAmountSale = activityPremiumSubTwoAmountSale;
    this.activityPremiumTrialDes = activityPremiumTrialDes;
    this.view = view;
  }
}
