/*
 * Concrete binding for the about dialog, with no variables and no expressions. It maps the root
 * and 16 id-tagged views into a 17-slot array, passes them to the parent constructor and records
 * itself on the root's tag. Since nothing is bound, executeBindings only clears the dirty flags,
 * and hasPendingBindings reports whether a rebind was requested since the last clear. Every method
 * that reads or writes mDirtyFlags holds this object's monitor while doing so.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.CustomEllipsizeTextView;

public class DialogAboutLayoutBindingImpl
  extends DialogAboutLayoutBinding
{
  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root and needs
   * no entry.
   */
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Slots run from 1 to 16, and each must match the index the private constructor reads:
    // containerPath is put at 14 and read back as bindings[14].
    viewsWithIds.put(R.id.dialogAbout_tvTitle, 1);
    sViewsWithIds.put(R.id.dialogAbout_containerFile, 2);
    sViewsWithIds.put(R.id.dialogAbout_tvFile, 3);
    sViewsWithIds.put(R.id.dialogAbout_tvDetailFile, 4);
    sViewsWithIds.put(R.id.dialogAbout_containerFileType, 5);
    sViewsWithIds.put(R.id.dialogAbout_tvFileType, 6);
    sViewsWithIds.put(R.id.dialogAbout_tvDetailFileType, 7);
    sViewsWithIds.put(R.id.dialogAbout_containerSize, 8);
    sViewsWithIds.put(R.id.dialogAbout_tvSize, 9);
    sViewsWithIds.put(R.id.dialogAbout_tvDetailSize, 10);
    sViewsWithIds.put(R.id.dialogAbout_containerDate, 11);
    sViewsWithIds.put(R.id.dialogAbout_tvDate, 12);
    sViewsWithIds.put(R.id.dialogAbout_tvDetailDate, 13);
    sViewsWithIds.put(R.id.dialogAbout_containerPath, 14);
    sViewsWithIds.put(R.id.dialogAbout_tvPath, 15);
    sViewsWithIds.put(R.id.dialogAbout_tvDetailPath, 16);
  }
  
  public DialogAboutLayoutBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // 17 is the root plus the 16 mapped ids; the count must be at least the highest slot plus one,
    // or the lookup array is too short.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  
  // The views are looked up once and handed on to the super constructor.
  private DialogAboutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Arguments follow the parent's parameter order, not slot order: containers first (date 11,
    // file 2, file type 5, path 14, size 8), then the text views.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[14], (ConstraintLayout)bindings[8], (TextView)bindings[12], (CustomEllipsizeTextView)bindings[13], (CustomEllipsizeTextView)bindings[4], (CustomEllipsizeTextView)bindings[7], (TextView)bindings[16], (CustomEllipsizeTextView)bindings[10], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[15], (TextView)bindings[9], (TextView)bindings[1]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding later.
    root.setTag(R.id.dataBinding, this);
    synchronized (this)
    {
      // Any nonzero value makes hasPendingBindings return true until the first executeBindings.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // As in the constructor, only the fact that the value is nonzero matters, since no bit
      // selects any work.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // this layout declares no variables
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout observes no fields, so no change notification leads to a rebind.
    return false;
  }

  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There are no views to update, so clearing the flags completes the whole pass.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True after construction or invalidateAll, until executeBindings runs.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
