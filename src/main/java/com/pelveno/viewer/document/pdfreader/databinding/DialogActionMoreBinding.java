/*
 * Abstract binding for the action-more dialog that keeps only the outer RelativeLayout container;
 * the inner LinearLayout content view is passed to the constructor but not stored.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogActionMoreBinding
  extends ViewDataBinding
{
  public final RelativeLayout dialogActionMoreContainer;
  
  public DialogActionMoreBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout dialogActionMoreContainer, LinearLayout dialogActionMoreContent)
  {
    super(bindingComponent, root, localFieldCount);
    this.dialogActionMoreContainer = dialogActionMoreContainer;
  }
}
