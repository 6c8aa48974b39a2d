/*
 * Maps the policy layout's views into a seven-slot array and passes them to ActivityPolicyBinding.
 * Here the root itself becomes a field, splashLayoutPolicy. The rebind methods share mDirtyFlags
 * and do no binding work, because the layout has no variables.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class ActivityPolicyBindingImpl extends ActivityPolicyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Six ids take slots 1 to 6 and the root takes slot 0, which gives the 7 passed to mapBindings.
   * For example, R.id.splashLayoutPolicy_cb goes to slot 4, and bindings[4] becomes
   * splashLayoutPolicyCb.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashLayoutPolicy_imgSplash, 1);
    sViewsWithIds.put(R.id.splashLayoutPolicy_tv_title, 2);
    sViewsWithIds.put(R.id.splashLayoutPolicy_cbContainer, 3);
    sViewsWithIds.put(R.id.splashLayoutPolicy_cb, 4);
    sViewsWithIds.put(R.id.splashLayoutPolicy_tvContent, 5);
    sViewsWithIds.put(R.id.splashLayoutPolicy_startApp, 6);
  }

  // runtime flags
  public long mDirtyFlags = -1;
  public ActivityPolicyBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  private ActivityPolicyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (CheckBox) bindings[4]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // splashLayoutPolicy is bindings[0], the root, so clearing its tag through the field is the
    // same as clearing the root's tag.
    this.splashLayoutPolicy.setTag(null);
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for every id, telling the caller the variable was not accepted, because this
   * layout declares none.
   */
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
   * Only resets the flag, since there are no expressions to evaluate; after this,
   * hasPendingBindings reports false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
