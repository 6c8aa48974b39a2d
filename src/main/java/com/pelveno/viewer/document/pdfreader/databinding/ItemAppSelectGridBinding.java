/*
 * Base binding for a grid app-selection cell, with two four-view constructors told apart only by
 * parameter types: a leading CheckBox picks the first, a leading ImageView the second. Neither
 * stores its views; both pass just the root and local field count to ViewDataBinding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAppSelectGridBinding extends ViewDataBinding {

    public ItemAppSelectGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox itemSelectGridCbSelect, ImageView itemSelectGridImIcon, TextView itemSelectGridTvAppname
        , TextView itemSelectGridTvTotalTimeUse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ItemAppSelectGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemSelectGridImFirst, ImageView itemSelectGridImSecond, TextView itemSelectGridTvFirst
        , TextView itemSelectGridTvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
