/*
 * Walks the premium layout once, puts each view into a 35-slot array by id, and casts the slots
 * into ActivityPremiumBinding's constructor arguments. Slot 0 is the root ConstraintLayout, which
 * only has its tag cleared and is not passed on. The layout declares no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * the instance lock.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class ActivityPremiumBindingImpl extends ActivityPremiumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns 34 ids to slots 1 to 34 in layout order, leaving slot 0 for the root. For example,
   * R.id.activityPremium_subTwoAmountSale gets slot 13, and the constructor passes bindings[13] as
   * activityPremiumSubTwoAmountSale.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activityPremium_topContainer, 1);
    sViewsWithIds.put(R.id.activityPremium_title, 2);
    sViewsWithIds.put(R.id.activityPremium_des, 3);
    sViewsWithIds.put(R.id.activityPremium_btnClose, 4);
    sViewsWithIds.put(R.id.activityPremium_bottomAction, 5);
    sViewsWithIds.put(R.id.activityPremium_subTitle, 6);
    sViewsWithIds.put(R.id.activityPremium_subOne, 7);
    sViewsWithIds.put(R.id.activityPremium_subOneTitle, 8);
    sViewsWithIds.put(R.id.activityPremium_subOneAmount, 9);
    sViewsWithIds.put(R.id.activityPremium_subTwo, 10);
    sViewsWithIds.put(R.id.activityPremium_subTwoTitle, 11);
    sViewsWithIds.put(R.id.activityPremium_subTwoAmount, 12);
    sViewsWithIds.put(R.id.activityPremium_subTwoAmountSale, 13);
    sViewsWithIds.put(R.id.view, 14);
    sViewsWithIds.put(R.id.activityPremium_saleContainer, 15);
    sViewsWithIds.put(R.id.activityPremium_saleIcon, 16);
    sViewsWithIds.put(R.id.activityPremium_saleTitle, 17);
    sViewsWithIds.put(R.id.activityPremium_saleData, 18);
    sViewsWithIds.put(R.id.activityPremium_subThree, 19);
    sViewsWithIds.put(R.id.activityPremium_subThreeTitle, 20);
    sViewsWithIds.put(R.id.activityPremium_subThreeAmount, 21);
    sViewsWithIds.put(R.id.activityPremium_contentContainer, 22);
    sViewsWithIds.put(R.id.activityPremium_contentTitle, 23);
    sViewsWithIds.put(R.id.activityPremium_removeAds, 24);
    sViewsWithIds.put(R.id.activityPremium_darkMode, 25);
    sViewsWithIds.put(R.id.activityPremium_sign, 26);
    sViewsWithIds.put(R.id.activityPremium_pdfEdit, 27);
    sViewsWithIds.put(R.id.activityPremium_docPdf, 28);
    sViewsWithIds.put(R.id.activityPremium_pdfScan, 29);
    sViewsWithIds.put(R.id.activityPremium_ocr, 30);
    sViewsWithIds.put(R.id.activityPremium_btnTrial, 31);
    sViewsWithIds.put(R.id.activityPremium_trialDes, 32);
    sViewsWithIds.put(R.id.activityPremium_shimmer_container, 33);
    sViewsWithIds.put(R.id.activityPremium_loadingBtn, 34);
  }

  // runtime flags
  public long mDirtyFlags = -1;
  public ActivityPremiumBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 35 is the 34 mapped ids plus the root. Adding a view to the layout means adding an id entry,
    // raising this count and adding a cast in the private constructor, all in step.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  private ActivityPremiumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's alphabetical parameter order, not slot order.
    // activityPremiumBottomAction comes first and reads slot 5, and activityPremiumBtnTrial comes
    // third and reads slot 31, from R.id.activityPremium_btnTrial. A cast whose type does not
    // match the view in that slot throws ClassCastException when the binding is created.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[4]
        , (CardView) bindings[31]
        , (NestedScrollView) bindings[22]
        , (TextView) bindings[23]
        , (LinearLayout) bindings[25]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[28]
        , (ImageView) bindings[34]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[27]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[24]
        , (ConstraintLayout) bindings[15]
        , (TextView) bindings[18]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (RelativeLayout) bindings[33]
        , (LinearLayout) bindings[26]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[19]
        , (TextView) bindings[21]
        , (TextView) bindings[20]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[32]
        , (View) bindings[14]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so the framework can find the
    // existing binding for this view instead of mapping it again.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Setting the flag to 1 marks a pass as pending before requestRebind asks the framework to
   * schedule one. The lock keeps this write from interleaving with hasPendingBindings or
   * executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true while mDirtyFlags is nonzero. That includes the initial -1 and the 1 set by
   * invalidateAll, but not the 0 left by executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // this layout declares no variables
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no expressions to evaluate, a pass only resets the flag to 0; no view is changed here.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
