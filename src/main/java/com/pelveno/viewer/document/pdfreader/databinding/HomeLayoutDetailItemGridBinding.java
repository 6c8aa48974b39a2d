/*
 * Holds final references to one grid cell's views: the outer frame, the content column, the
 * document icon, the title and date texts, and the favorite and more icons. A subclass finds them
 * in the inflated cell and hands them to the constructor in the order declared here, which differs
 * from their slot order.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one grid cell of the home document lists.
 */
public abstract class HomeLayoutDetailItemGridBinding extends ViewDataBinding {
    public final FrameLayout itemHomeDetailGridContainerView;

    public final LinearLayout itemHomeDetailGridContent;

    public final ImageView itemHomeDetailGridIcon;

    public final ImageView itemHomeDetailGridIconFavorite;

    public final ImageView itemHomeDetailGridIconMore;

    /**
     * The constructor takes the date text before the title text, so keep the two apart when
     * passing them.
     */
    public final TextView itemHomeDetailGridTvDate;

    public final TextView itemHomeDetailGridTvTitle;

    public HomeLayoutDetailItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout itemHomeDetailGridContainerView
        , LinearLayout itemHomeDetailGridContent
        , ImageView itemHomeDetailGridIcon
        , ImageView itemHomeDetailGridIconFavorite
        , ImageView itemHomeDetailGridIconMore
        , TextView itemHomeDetailGridTvDate
        , TextView itemHomeDetailGridTvTitle
    ) {
        // Each field is set once after the base constructor returns, and none is checked for null
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHomeDetailGridContainerView = itemHomeDetailGridContainerView;
        this.itemHomeDetailGridContent = itemHomeDetailGridContent;
        this.itemHomeDetailGridIcon = itemHomeDetailGridIcon;
        this.itemHomeDetailGridIconFavorite = itemHomeDetailGridIconFavorite;
        this.itemHomeDetailGridIconMore = itemHomeDetailGridIconMore;
        this.itemHomeDetailGridTvDate = itemHomeDetailGridTvDate;
        this.itemHomeDetailGridTvTitle = itemHomeDetailGridTvTitle;
    }
}
