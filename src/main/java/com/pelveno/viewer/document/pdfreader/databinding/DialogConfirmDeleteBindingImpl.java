/*
 * Concrete binding for the confirm-delete dialog that writes four variables into four text views:
 * the first action's title to cancel, the second's title to delete, the message to the description
 * and the title string to the title. Each setter stores its value, ORs in a dirty bit under the
 * object lock, notifies observers and requests a rebind. executeBindings then takes a copy of the
 * flags, clears them, and updates only the views whose own bit or the full-rebind bit 0x10 is set.
 * The checkbox is looked up by id only and gets no binding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelveno.viewer.document.pdfreader.BR;
import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.util.CommonActionWithValue;

public class DialogConfirmDeleteBindingImpl
  extends DialogConfirmDeleteBinding
{
  /**
   * Only the checkbox, at slot 5, needs an id entry; the root and slots 1 to 4 are found through
   * the binding tags the layout gives bound views, and those tags are cleared after lookup.
   */
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.dialogConfirmDelete_cbDelete, 5);
  }
  
  public DialogConfirmDeleteBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Six slots: root 0, title 1, description 2, cancel 3, delete 4, checkbox 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  
  // The views are looked up once and handed on to the super constructor.
  private DialogConfirmDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The parent's order is cancel, checkbox, delete, description, title, so slots are passed as
    // 3, 5, 4, 2, 1.
    super(bindingComponent, root, 0, (TextView)bindings[3], (CheckBox)bindings[5], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
    // Only views found by binding tag have their tags cleared; the checkbox's tag is left as it
    // is.
    this.dialogConfirmDeleteCancel.setTag(null);
    this.dialogConfirmDeleteDelete.setTag(null);
    this.dialogConfirmDeleteTvDes.setTag(null);
    this.dialogConfirmDeleteTvTitle.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this)
    {
      // 16 is the full-rebind bit 0x10, so the first executeBindings writes all four views even if
      // no variable was set; unset variables write null text.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // An unknown id returns false and changes nothing; a value of the wrong type for a known id
    // throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.actionFirstConfirmDelete == variableId) {
      setActionFirstConfirmDelete((CommonActionWithValue) variable);
    }
    else if (BR.actionSecondConfirmDelete == variableId) {
      setActionSecondConfirmDelete((CommonActionWithValue) variable);
    }
    else if (BR.messageConfirmDelete == variableId) {
      setMessageConfirmDelete((String) variable);
    }
    else if (BR.titleConfirmDelete == variableId) {
      setTitleConfirmDelete((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are bound, so field changes never cause a rebind.
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and cleared under the lock, so a setter that runs while views are
      // being written marks a new pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CommonActionWithValue actionFirstConfirmDelete = this.mActionFirstConfirmDelete;
    String messageConfirmDelete = this.mMessageConfirmDelete;
    String titleConfirmDelete = this.mTitleConfirmDelete;
    CommonActionWithValue actionSecondConfirmDelete = this.mActionSecondConfirmDelete;
    String secondTitle = null;
    // Each variable has its own dirty bit; 0x10 marks a full rebind.
    long firstChanged = 0x11L & dirtyFlags;
    // Example: after only setActionSecondConfirmDelete, dirtyFlags is 0x8, so firstChanged,
    // messageChanged and titleChanged are 0 and secondChanged is 0x8; only the delete view is
    // written. A null action gives a null title, which clears that view's text.
    String firstTitle = firstChanged != 0L && actionFirstConfirmDelete != null ? actionFirstConfirmDelete.getTitle() : null;
    long messageChanged = 0x12L & dirtyFlags;
    long titleChanged = 0x14L & dirtyFlags;
    long secondChanged = dirtyFlags & 0x18L;
    // secondTitle stays null when the action is null, so the delete view's text is cleared rather
    // than left as it was.
    if (secondChanged != 0L && actionSecondConfirmDelete != null) {
      secondTitle = actionSecondConfirmDelete.getTitle();
    }
    if (firstChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConfirmDeleteCancel, firstTitle);
    }
    if (secondChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConfirmDeleteDelete, secondTitle);
    }
    if (messageChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConfirmDeleteTvDes, messageConfirmDelete);
    }
    if (titleChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConfirmDeleteTvTitle, titleConfirmDelete);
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
  
  @Override
  public void setActionFirstConfirmDelete(CommonActionWithValue actionFirstConfirmDelete)
  {
    this.mActionFirstConfirmDelete = actionFirstConfirmDelete;
    synchronized (this)
    {
      // Bit 0x1 pairs with the 0x11 mask in executeBindings; changing one without the other breaks
      // updates to the cancel view.
      this.mDirtyFlags |= 0x1;
    }
    // The id given to notifyPropertyChanged is separate from the dirty bit
    // (BR.actionFirstConfirmDelete here, against bit 0x1). Keep each pair as it is.
    notifyPropertyChanged(BR.actionFirstConfirmDelete);
    requestRebind();
  }
  
  @Override
  public void setActionSecondConfirmDelete(CommonActionWithValue actionSecondConfirmDelete)
  {
    this.mActionSecondConfirmDelete = actionSecondConfirmDelete;
    synchronized (this)
    {
      // Pairs with the 0x18 mask that selects the delete view.
      this.mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(BR.actionSecondConfirmDelete);
    requestRebind();
  }
  
  @Override
  public void setMessageConfirmDelete(String messageConfirmDelete)
  {
    this.mMessageConfirmDelete = messageConfirmDelete;
    synchronized (this)
    {
      // Pairs with the 0x12 mask that selects the description view.
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.messageConfirmDelete);
    requestRebind();
  }
  
  @Override
  public void setTitleConfirmDelete(String titleConfirmDelete)
  {
    this.mTitleConfirmDelete = titleConfirmDelete;
    synchronized (this)
    {
      // Pairs with the 0x14 mask that selects the title view.
      this.mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.titleConfirmDelete);
    requestRebind();
  }
}
