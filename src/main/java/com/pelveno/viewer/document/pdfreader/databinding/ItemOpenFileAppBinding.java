/*
 * Exposes an item row's ConstraintLayout content, image and title text as public final fields. The
 * constructor forwards the root and local field count to ViewDataBinding, then copies each view
 * argument into its field, so callers reach the views without id lookups.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOpenFileAppBinding extends ViewDataBinding {
    public final ConstraintLayout itemOpenFileAppContent;
    public final ImageView itemOpenFileAppImage;
    public final TextView itemOpenFileAppTvTitle;

    public ItemOpenFileAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout itemOpenFileAppContent, ImageView itemOpenFileAppImage
        , TextView itemOpenFileAppTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOpenFileAppContent = itemOpenFileAppContent;
        this.itemOpenFileAppImage = itemOpenFileAppImage;
        this.itemOpenFileAppTvTitle = itemOpenFileAppTvTitle;
    }

}
