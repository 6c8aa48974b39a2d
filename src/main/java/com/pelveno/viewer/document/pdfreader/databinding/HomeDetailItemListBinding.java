/*
 * Holds the seven views of one home list row as final fields, so they are fixed once the
 * constructor runs. HomeDetailItemListBindingImpl finds the views in an inflated row and passes
 * them in.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one list row of the home document lists.
 */
public abstract class HomeDetailItemListBinding extends ViewDataBinding {
    public final ImageView itemHomeDetailBtnFavorite;

    public final ImageView itemHomeDetailBtnMoreAction;

    /**
     * The row's content container; the root view itself has no field in this class.
     */
    public final LinearLayout itemHomeDetailContainerView;

    public final ImageView itemHomeDetailIcon;

    public final TextView itemHomeDetailTvDate;

    public final TextView itemHomeDetailTvSize;

    public final TextView itemHomeDetailTvTitle;

    /**
     * Parameters follow the alphabetical field order, not the layout's order. Three ImageViews and
     * three TextViews share types, so swapped arguments would compile yet bind the wrong view.
     */
    public HomeDetailItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemHomeDetailBtnFavorite
        , ImageView itemHomeDetailBtnMoreAction
        , LinearLayout itemHomeDetailContainerView
        , ImageView itemHomeDetailIcon
        , TextView itemHomeDetailTvDate
        , TextView itemHomeDetailTvSize
        , TextView itemHomeDetailTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHomeDetailBtnFavorite = itemHomeDetailBtnFavorite;
        this.itemHomeDetailBtnMoreAction = itemHomeDetailBtnMoreAction;
        this.itemHomeDetailContainerView = itemHomeDetailContainerView;
        this.itemHomeDetailIcon = itemHomeDetailIcon;
        this.itemHomeDetailTvDate = itemHomeDetailTvDate;
        this.itemHomeDetailTvSize = itemHomeDetailTvSize;
        this.itemHomeDetailTvTitle = itemHomeDetailTvTitle;
    }
}
