/*
 * Abstract data-binding holder for the about dialog's layout. It keeps typed references to the
 * path container and the five detail views (date, file, file type, path, size), and has a static
 * inflate that builds the layout with no parent. The constructor receives every view of the layout
 * but stores only six of them; the label text views, the title and the other four containers are
 * accepted and dropped. DialogAboutLayoutBindingImpl finds the views once and passes them in.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.CustomEllipsizeTextView;

public abstract class DialogAboutLayoutBinding
  extends ViewDataBinding
{
  /**
   * The only one of the five containers that the constructor stores; the others can be reached
   * only by searching the root view.
   */
  public final ConstraintLayout dialogAboutContainerPath;
  
  public final CustomEllipsizeTextView dialogAboutTvDetailDate;
  
  public final CustomEllipsizeTextView dialogAboutTvDetailFile;
  
  public final CustomEllipsizeTextView dialogAboutTvDetailFileType;
  
  /**
   * Unlike the other detail fields, the path detail is a plain TextView, so
   * CustomEllipsizeTextView members are not available on it.
   */
  public final TextView dialogAboutTvDetailPath;
  
  public final CustomEllipsizeTextView dialogAboutTvDetailSize;
  
  /**
   * Many parameters share a type, so passing two of them in swapped order compiles and silently
   * wires the wrong view; subclasses must pass views in exactly this order.
   */
  public DialogAboutLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout dialogAboutContainerDate, ConstraintLayout dialogAboutContainerFile, ConstraintLayout dialogAboutContainerFileType, ConstraintLayout dialogAboutContainerPath, ConstraintLayout dialogAboutContainerSize, TextView dialogAboutTvDate, CustomEllipsizeTextView dialogAboutTvDetailDate, CustomEllipsizeTextView dialogAboutTvDetailFile, CustomEllipsizeTextView dialogAboutTvDetailFileType, TextView dialogAboutTvDetailPath, CustomEllipsizeTextView dialogAboutTvDetailSize, TextView dialogAboutTvFile, TextView dialogAboutTvFileType, TextView dialogAboutTvPath, TextView dialogAboutTvSize, TextView dialogAboutTvTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.dialogAboutContainerPath = dialogAboutContainerPath;
    this.dialogAboutTvDetailDate = dialogAboutTvDetailDate;
    this.dialogAboutTvDetailFile = dialogAboutTvDetailFile;
    this.dialogAboutTvDetailFileType = dialogAboutTvDetailFileType;
    this.dialogAboutTvDetailPath = dialogAboutTvDetailPath;
    this.dialogAboutTvDetailSize = dialogAboutTvDetailSize;
  }

  /**
   * Inflates the layout, unattached, with the default binding component.
   */
  public static DialogAboutLayoutBinding inflate(LayoutInflater inflater)
  {
    // The root has no parent, so the caller must add getRoot() to a dialog or container before it
    // is shown.
    return ViewDataBinding.<DialogAboutLayoutBinding>inflateInternal(inflater, R.layout.dialog_about_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
