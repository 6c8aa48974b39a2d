/*
 * Base binding for an app-selection row. The constructor accepts the checkbox, icon, switch and
 * three text views but keeps none of them in fields, passing only the root and local field count
 * to ViewDataBinding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAppSelectBinding extends ViewDataBinding {

    public ItemAppSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox itemSelectCbSelect, ImageView itemSelectImIcon, SwitchCompat itemSelectSwSelect
        , TextView itemSelectTvAppname, TextView itemSelectTvTimeUse, TextView itemSelectTvTotalTimeUse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
