/*
 * Concrete binding for the action-more dialog, with no variables. It maps the root (slot 0) and
 * the content view (slot 1) into a two-slot array, hands them to the parent and records itself on
 * the root's tag. executeBindings only clears the dirty flags, which the constructor and
 * invalidateAll set to 1.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class DialogActionMoreBindingImpl
  extends DialogActionMoreBinding
{
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // The content view is the only id-mapped view; the container is the root, in slot 0, so it
    // needs no entry.
    viewsWithIds.put(R.id.dialogActionMore_content, 1);
  }
  
  public DialogActionMoreBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Two slots: the root at 0 and the content view at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  
  // The views are looked up once and handed on to the super constructor.
  private DialogActionMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // bindings[0] is the root and becomes the container field, so the setTag(null) below clears
    // the root's tag.
    super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (LinearLayout)bindings[1]);
    this.dialogActionMoreContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this)
    {
      // Nonzero, so hasPendingBindings stays true until the first executeBindings.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There is nothing to bind, so clearing the flags is the whole rebind.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
