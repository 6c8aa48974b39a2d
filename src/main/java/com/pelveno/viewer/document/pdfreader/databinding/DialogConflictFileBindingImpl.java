/*
 * Concrete binding for the file-conflict dialog that both labels and wires its three buttons: each
 * action's title becomes its button's text, and a click calls that action's lambda. Setters store
 * a variable, OR in its dirty bit under the object lock, notify observers and request a rebind.
 * executeBindings copies and clears the flags, then updates only the views whose own bit or the
 * full-rebind bit 0x20 is set. Click listeners are attached only on a full rebind, and they read
 * the action fields when the click happens, so replacing an action later needs no new listener.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelveno.viewer.document.pdfreader.BR;
import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction;
import com.pelveno.viewer.document.pdfreader.generated.callback.OnClickListener;

public class DialogConflictFileBindingImpl
  extends DialogConflictFileBinding
  implements OnClickListener.Listener
{
  public long mDirtyFlags = -1L;
  /**
   * One listener per button, each carrying its source id for _internalCallbackOnClick; being
   * final, the same instances are reattached on every full rebind.
   */
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback2;
  
  public DialogConflictFileBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // No id map is passed: the root and all five views are found through their binding tags, in
    // six slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }
  
  // The views are looked up once and handed on to the super constructor.
  private DialogConflictFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The parent's order is overwrite, second, skip, description, title, so slots are passed as 5,
    // 4, 3, 2, 1.
    super(bindingComponent, root, 0, (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
    this.dialogConflictOverwrite.setTag(null);
    this.dialogConflictSecond.setTag(null);
    this.dialogConflictSkip.setTag(null);
    this.dialogConflictTvDes.setTag(null);
    this.dialogConflictTvTitle.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created after super because they need this; they must exist before the requestRebind below,
    // since the first pass attaches them.
    this.mCallback3 = new OnClickListener(this, 3);
    this.mCallback1 = new OnClickListener(this, 1);
    this.mCallback2 = new OnClickListener(this, 2);
    synchronized (this)
    {
      // 32 is the full-rebind bit 0x20: the first pass attaches the listeners and writes all five
      // views, writing null text for unset variables.
      this.mDirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // An unknown id returns false and changes nothing; a value of the wrong type for a known id
    // throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.actionEnd == variableId) {
      setActionEnd((CommonAction) variable);
    }
    else if (BR.actionFirst == variableId) {
      setActionFirst((CommonAction) variable);
    }
    else if (BR.actionSecond == variableId) {
      setActionSecond((CommonAction) variable);
    }
    else if (BR.message == variableId) {
      setMessage((String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  // A click runs the bound action of its button: 1 Skip (actionFirst), 2 Second (actionSecond), 3
  // Overwrite (actionEnd). A null action, or one without a lambda, does nothing.
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
  {
    CommonAction clicked;
    switch (sourceId) {
      case 1:
        // The fields are read when the click happens, not when bindings last ran, so the current
        // action is the one invoked.
        clicked = this.mActionFirst;
        break;
      case 2:
        clicked = this.mActionSecond;
        break;
      case 3:
        clicked = this.mActionEnd;
        break;
      default:
        // Unknown source ids are ignored.
        return;
    }
    if (clicked != null && clicked.getAction() != null) {
      clicked.getAction().invoke();
    }
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and clearing under the lock means a setter that runs during the view writes flags
      // a fresh pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CommonAction actionSecond = this.mActionSecond;
    String message = this.mMessage;
    CommonAction actionFirst = this.mActionFirst;
    String title = this.mTitle;
    CommonAction actionEnd = this.mActionEnd;
    String endTitle = null;
    // Each variable has its own dirty bit; 0x20 marks a full rebind.
    long secondChanged = 0x21L & dirtyFlags;
    String secondTitle = secondChanged != 0L && actionSecond != null ? actionSecond.getTitle() : null;
    long messageChanged = 0x22L & dirtyFlags;
    long firstChanged = 0x24L & dirtyFlags;
    String firstTitle = firstChanged != 0L && actionFirst != null ? actionFirst.getTitle() : null;
    long titleChanged = 0x28L & dirtyFlags;
    long endChanged = 0x30L & dirtyFlags;
    // endTitle stays null for a null action, so the overwrite view's text is cleared.
    if (endChanged != 0L && actionEnd != null) {
      endTitle = actionEnd.getTitle();
    }
    // The listeners do not depend on any variable, so they are set only on a full rebind.
    if ((dirtyFlags & 0x20L) != 0L)
    {
      this.dialogConflictOverwrite.setOnClickListener(this.mCallback3);
      this.dialogConflictSecond.setOnClickListener(this.mCallback2);
      this.dialogConflictSkip.setOnClickListener(this.mCallback1);
    }
    if (endChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConflictOverwrite, endTitle);
    }
    if (secondChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConflictSecond, secondTitle);
    }
    if (firstChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConflictSkip, firstTitle);
    }
    if (messageChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConflictTvDes, message);
    }
    if (titleChanged != 0L) {
      TextViewBindingAdapter.setText(this.dialogConflictTvTitle, title);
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
  public void setActionEnd(CommonAction actionEnd)
  {
    this.mActionEnd = actionEnd;
    synchronized (this)
    {
      // Bit 0x10 pairs with the 0x30 mask that selects the overwrite view.
      this.mDirtyFlags |= 0x10;
    }
    // The notifyPropertyChanged id is separate from the dirty bit (BR.actionEnd here, against bit
    // 0x10). Keep each pair as it is.
    notifyPropertyChanged(BR.actionEnd);
    requestRebind();
  }
  
  @Override
  public void setActionFirst(CommonAction actionFirst)
  {
    this.mActionFirst = actionFirst;
    synchronized (this)
    {
      // Pairs with the 0x24 mask that selects the skip view.
      this.mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.actionFirst);
    requestRebind();
  }
  
  @Override
  public void setActionSecond(CommonAction actionSecond)
  {
    this.mActionSecond = actionSecond;
    synchronized (this)
    {
      // Pairs with the 0x21 mask that selects the second view.
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.actionSecond);
    requestRebind();
  }
  
  @Override
  public void setMessage(String message)
  {
    this.mMessage = message;
    synchronized (this)
    {
      // Pairs with the 0x22 mask that selects the description view.
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.message);
    requestRebind();
  }
  
  @Override
  public void setTitle(String title)
  {
    this.mTitle = title;
    synchronized (this)
    {
      // Pairs with the 0x28 mask that selects the title view.
      this.mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(BR.title);
    requestRebind();
  }
}
