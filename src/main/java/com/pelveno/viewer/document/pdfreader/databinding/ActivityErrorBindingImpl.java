/*
 * Finds the views of the error layout in one pass over the view tree and hands them to
 * ActivityErrorBinding, then runs the binding cycle with nothing to bind. The static id table
 * tells mapBindings which slot of an 18-slot array each view fills, and the private constructor
 * casts those slots into the parent's parameters. invalidateAll, hasPendingBindings and
 * executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;

public class ActivityErrorBindingImpl extends ActivityErrorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so 17 ids
   * plus the root give the 18 passed to mapBindings. For example, R.id.errorInfosView goes to slot
   * 9, and bindings[9] becomes errorInfosView.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.crash_headerView, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.errorSorryView, 3);
    sViewsWithIds.put(R.id.messageWhatHappenedView, 4);
    sViewsWithIds.put(R.id.errorMessageView, 5);
    sViewsWithIds.put(R.id.errorDeviceHeadlineView, 6);
    sViewsWithIds.put(R.id.errorInfoLayout, 7);
    sViewsWithIds.put(R.id.errorInfoLabelsView, 8);
    sViewsWithIds.put(R.id.errorInfosView, 9);
    sViewsWithIds.put(R.id.errorYourComment, 10);
    sViewsWithIds.put(R.id.errorCommentBox, 11);
    sViewsWithIds.put(R.id.crash_detailView, 12);
    sViewsWithIds.put(R.id.errorDetailView, 13);
    sViewsWithIds.put(R.id.horizontalScrollView, 14);
    sViewsWithIds.put(R.id.errorView, 15);
    sViewsWithIds.put(R.id.errorReportCopyButton, 16);
    sViewsWithIds.put(R.id.errorReportEmailButton, 17);
  }

  // runtime flags
  public long mDirtyFlags = -1;
  public ActivityErrorBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count here, the id table and the casts in the private constructor have to change
    // together. Otherwise a slot holds the wrong view, or a cast to the wrong type throws
    // ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  private ActivityErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[12]
        , (BaseHeaderView) bindings[1]
        , (EditText) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (Button) bindings[16]
        , (Button) bindings[17]
        , (TextView) bindings[3]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        , (HorizontalScrollView) bindings[14]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[0]
        , (NestedScrollView) bindings[2]
        );
    // parentView is bindings[0], the root FrameLayout, so its tag is the one cleared here.
    this.parentView.setTag(null);
    // Stores this binding on the root so the framework can return it later for the same view
    // instead of mapping the views again.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // mDirtyFlags starts at -1, so a pass already counts as pending before this runs; setting
        // it to 1 keeps it pending until requestRebind leads to executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
   * The layout has no variables or expressions, so a pass only clears the flag. hasPendingBindings
   * then returns false until the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
