/*
 * Abstract binding for the exit dialog that holds typed references to its seven views: an ads
 * container, an exit image, a native-ads view, continue and exit text views, a description and a
 * title. It declares no bindable variables, so none of these views get text or listeners from the
 * binding, and its static inflate builds the layout with no parent.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelveno.viewer.document.pdfreader.R;

public abstract class DialogExitAppBinding
  extends ViewDataBinding
{
  public final RelativeLayout dialogExitAdsContainer;
  
  public final ImageView dialogExitImgExit;
  
  /**
   * Typed only as View, so code that needs a specific widget type must cast it.
   */
  public final View dialogExitNativeAds;
  
  public final TextView dialogExitTvContinue;
  
  public final TextView dialogExitTvDes;
  
  public final TextView dialogExitTvExit;
  
  public final TextView dialogExitTvTitle;
  
  /**
   * Every view received is stored; several parameters are TextViews, so passing them out of this
   * order compiles but wires the wrong fields.
   */
  public DialogExitAppBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout dialogExitAdsContainer, ImageView dialogExitImgExit, View dialogExitNativeAds, TextView dialogExitTvContinue, TextView dialogExitTvDes, TextView dialogExitTvExit, TextView dialogExitTvTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.dialogExitAdsContainer = dialogExitAdsContainer;
    this.dialogExitImgExit = dialogExitImgExit;
    this.dialogExitNativeAds = dialogExitNativeAds;
    this.dialogExitTvContinue = dialogExitTvContinue;
    this.dialogExitTvDes = dialogExitTvDes;
    this.dialogExitTvExit = dialogExitTvExit;
    this.dialogExitTvTitle = dialogExitTvTitle;
  }

  /**
   * Inflates the layout, unattached, with the default binding component.
   */
  public static DialogExitAppBinding inflate(LayoutInflater inflater)
  {
    // The root has no parent, so the caller must attach getRoot() before it is shown.
    return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, R.layout.dialog_exit_app, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
