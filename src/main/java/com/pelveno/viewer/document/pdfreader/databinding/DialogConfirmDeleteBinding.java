/*
 * Abstract binding for the confirm-delete dialog. It exposes the cancel and delete text views, a
 * checkbox, and the description and title views, and holds four bindable variables: two
 * CommonActionWithValue actions and two strings. The setters are abstract so the subclass can mark
 * each variable dirty and schedule a rebind; the getters return the stored fields directly. In the
 * subclass, the first action's title labels the cancel view and the second action's title labels
 * the delete view.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.util.CommonActionWithValue;

public abstract class DialogConfirmDeleteBinding
  extends ViewDataBinding
{
  public final TextView dialogConfirmDeleteCancel;
  
  public final CheckBox dialogConfirmDeleteCbDelete;
  
  public final TextView dialogConfirmDeleteDelete;
  
  public final TextView dialogConfirmDeleteTvDes;
  
  public final TextView dialogConfirmDeleteTvTitle;
  
  /**
   * Its title is shown on the cancel view. Assigning this public field directly sets no dirty bit,
   * so the view is not updated; use the setter instead.
   */
  public CommonActionWithValue mActionFirstConfirmDelete;
  
  /**
   * Its title is shown on the delete view; as with the first action, only the setter triggers an
   * update.
   */
  public CommonActionWithValue mActionSecondConfirmDelete;
  
  /**
   * Text for the description view.
   */
  public String mMessageConfirmDelete;
  
  /**
   * Text for the title view.
   */
  public String mTitleConfirmDelete;
  
  public DialogConfirmDeleteBinding(Object bindingComponent, View root, int localFieldCount, TextView dialogConfirmDeleteCancel, CheckBox dialogConfirmDeleteCbDelete, TextView dialogConfirmDeleteDelete, TextView dialogConfirmDeleteTvDes, TextView dialogConfirmDeleteTvTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.dialogConfirmDeleteCancel = dialogConfirmDeleteCancel;
    this.dialogConfirmDeleteCbDelete = dialogConfirmDeleteCbDelete;
    this.dialogConfirmDeleteDelete = dialogConfirmDeleteDelete;
    this.dialogConfirmDeleteTvDes = dialogConfirmDeleteTvDes;
    this.dialogConfirmDeleteTvTitle = dialogConfirmDeleteTvTitle;
  }
  
  /**
   * Implementations store the value, set the variable's dirty bit and request a rebind.
   */
  public abstract void setActionFirstConfirmDelete(CommonActionWithValue actionFirstConfirmDelete);
  
  public abstract void setActionSecondConfirmDelete(CommonActionWithValue actionSecondConfirmDelete);
  
  public abstract void setMessageConfirmDelete(String messageConfirmDelete);
  
  public abstract void setTitleConfirmDelete(String titleConfirmDelete);

  /**
   * Returns the field as stored, with no copy and no null check.
   */
  public CommonActionWithValue getActionFirstConfirmDelete()
  {
    return mActionFirstConfirmDelete;
  }
  
  public CommonActionWithValue getActionSecondConfirmDelete()
  {
    return mActionSecondConfirmDelete;
  }
  
  public String getMessageConfirmDelete()
  {
    return mMessageConfirmDelete;
  }
  
  public String getTitleConfirmDelete()
  {
    return mTitleConfirmDelete;
  }

  /**
   * Inflates the layout, unattached, with the default binding component.
   */
  public static DialogConfirmDeleteBinding inflate(LayoutInflater inflater)
  {
    // The root has no parent, so the caller must attach getRoot() before it is shown.
    return ViewDataBinding.<DialogConfirmDeleteBinding>inflateInternal(inflater, R.layout.dialog_confirm_delete, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
