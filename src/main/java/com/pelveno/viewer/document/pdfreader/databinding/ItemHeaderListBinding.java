/*
 * Exposes a list header row's views as public final fields: the RelativeLayout container, the
 * icon, a leading Space and the title text. The constructor forwards the root and local field
 * count to ViewDataBinding, then copies each argument into its field, so the fields are fixed for
 * the binding's life.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderListBinding extends ViewDataBinding {
    public final RelativeLayout itemHeaderContainer;
    public final ImageView itemHeaderIcon;
    public final Space itemHeaderSpaceStart;
    public final TextView itemHeaderTvTitle;

    public ItemHeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout itemHeaderContainer, ImageView itemHeaderIcon
        , Space itemHeaderSpaceStart, TextView itemHeaderTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHeaderContainer = itemHeaderContainer;
        this.itemHeaderIcon = itemHeaderIcon;
        this.itemHeaderSpaceStart = itemHeaderSpaceStart;
        this.itemHeaderTvTitle = itemHeaderTvTitle;
    }

}
