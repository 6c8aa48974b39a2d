/*
 * Locates the views of the main layout in one pass and passes them to ActivityMainBinding. The
 * layout declares no variables, so the rebind cycle only sets and clears mDirtyFlags under the
 * instance lock.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelveno.viewer.document.pdfreader.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids take slots 1 to 9, and slot 0 holds the root, a RelativeLayout, which is why the size
   * passed to mapBindings is 10. For instance, R.id.main_loadingContainer maps to 2, and
   * bindings[2] is cast to ConstraintLayout for mainLoadingContainer.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainFrameLayoutContainer, 1);
    sViewsWithIds.put(R.id.main_loadingContainer, 2);
    sViewsWithIds.put(R.id.circularProgressIndicator, 3);
    sViewsWithIds.put(R.id.homeLoading_openAds, 4);
    sViewsWithIds.put(R.id.homeLoadingProgress_container, 5);
    sViewsWithIds.put(R.id.homeLoadingProgress_title, 6);
    sViewsWithIds.put(R.id.homeLoadingProgress_des, 7);
    sViewsWithIds.put(R.id.homeLoadingProgress_progressBar, 8);
    sViewsWithIds.put(R.id.homeLoadingProgress_tvProgress, 9);
  }

  // runtime flags
  public long mDirtyFlags = -1;
  public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's alphabetical parameter order, so the slot indexes jump
    // about: circularProgressIndicator comes first but reads slot 3. After this call the root is
    // cast only to clear its tag; it is not stored in any field.
    super(bindingComponent, root, 0
        , (CircularProgressIndicator) bindings[3]
        , (TextView) bindings[4]
        , (CardView) bindings[5]
        , (TextView) bindings[7]
        , (LinearProgressIndicator) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the same view can be traced back to it later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports pending work whenever the flag is nonzero, including the initial -1 before the
   * constructor's invalidateAll sets it to 1.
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

  /**
   * Always false, because the local field count given to the parent is 0 and no observable fields
   * are watched.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
