package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of home_layout_detail_blank_item, a mapped layout in which no view is bound.
 */
public abstract class HomeLayoutDetailBlankItemBinding extends ViewDataBinding {
    public HomeLayoutDetailBlankItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
