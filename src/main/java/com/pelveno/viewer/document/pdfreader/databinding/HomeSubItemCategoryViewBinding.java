package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of home_sub_item_category_view, a mapped layout in which no view is bound.
 */
public abstract class HomeSubItemCategoryViewBinding extends ViewDataBinding {
    public HomeSubItemCategoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
