package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of home_item_title_sub_header, a mapped layout in which no view is bound.
 */
public abstract class HomeItemTitleSubHeaderBinding extends ViewDataBinding {
    public HomeItemTitleSubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
