package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of home_layout_detail_item_grid_title, a mapped layout in which no view is bound.
 */
public abstract class HomeLayoutDetailItemGridTitleBinding extends ViewDataBinding {
    public HomeLayoutDetailItemGridTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
