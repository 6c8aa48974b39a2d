/*
 * A subclass supplies the text page's banner, container and list; the constructor hands the root
 * and local field count to ViewDataBinding, then stores the three views in final fields so later
 * code can use them without searching the tree.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the text fragment layout.
 */
public abstract class HomeTextFragmentBinding extends ViewDataBinding {
    public final View homeTextFragmentAdsBanner;
    public final ConstraintLayout homeTextFragmentContainer;
    public final RecyclerView homeTextFragmentRcv;

    /**
     * Views arrive banner, container, list; each lands in its same-named field.
     */
    public HomeTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homeTextFragmentAdsBanner, ConstraintLayout homeTextFragmentContainer, RecyclerView homeTextFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTextFragmentAdsBanner = homeTextFragmentAdsBanner;
        this.homeTextFragmentContainer = homeTextFragmentContainer;
        this.homeTextFragmentRcv = homeTextFragmentRcv;
    }

}
