/*
 * Abstract binding for the file-conflict dialog. It exposes three button text views (overwrite,
 * second, skip) and description and title views, and holds five variables: three CommonAction
 * values and message and title strings. The setters are abstract so the subclass can flag and
 * rebind; the getters return the fields directly. In the subclass, each button shows its action's
 * title, and a click runs that action's lambda.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction;

public abstract class DialogConflictFileBinding
  extends ViewDataBinding
{
  public final TextView dialogConflictOverwrite;
  
  public final TextView dialogConflictSecond;
  
  public final TextView dialogConflictSkip;
  
  public final TextView dialogConflictTvDes;
  
  public final TextView dialogConflictTvTitle;
  
  /**
   * Labels the overwrite view, and its lambda runs when that view is clicked.
   */
  public CommonAction mActionEnd;
  
  /**
   * Labels the skip view, and its lambda runs when that view is clicked.
   */
  public CommonAction mActionFirst;
  
  /**
   * Labels the second view, and its lambda runs when that view is clicked.
   */
  public CommonAction mActionSecond;
  
  /**
   * Text for the description view; assigning the field directly sets no dirty bit, so the view is
   * not updated.
   */
  public String mMessage;
  
  public String mTitle;
  
  public DialogConflictFileBinding(Object bindingComponent, View root, int localFieldCount, TextView dialogConflictOverwrite, TextView dialogConflictSecond, TextView dialogConflictSkip, TextView dialogConflictTvDes, TextView dialogConflictTvTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.dialogConflictOverwrite = dialogConflictOverwrite;
    this.dialogConflictSecond = dialogConflictSecond;
    this.dialogConflictSkip = dialogConflictSkip;
    this.dialogConflictTvDes = dialogConflictTvDes;
    this.dialogConflictTvTitle = dialogConflictTvTitle;
  }
  
  /**
   * Implementations store the value, set the variable's dirty bit and request a rebind.
   */
  public abstract void setActionEnd(CommonAction actionEnd);
  
  public abstract void setActionFirst(CommonAction actionFirst);
  
  public abstract void setActionSecond(CommonAction actionSecond);
  
  public abstract void setMessage(String message);
  
  public abstract void setTitle(String title);

  public CommonAction getActionEnd()
  {
    return mActionEnd;
  }
  
  public CommonAction getActionFirst()
  {
    return mActionFirst;
  }
  
  public CommonAction getActionSecond()
  {
    return mActionSecond;
  }
  
  public String getMessage()
  {
    return mMessage;
  }
  
  public String getTitle()
  {
    return mTitle;
  }

  /**
   * Inflates the layout, unattached, with the default binding component.
   */
  public static DialogConflictFileBinding inflate(LayoutInflater inflater)
  {
    // The root has no parent, so the caller must attach getRoot() before it is shown.
    return ViewDataBinding.<DialogConflictFileBinding>inflateInternal(inflater, R.layout.dialog_conflict_file, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
