/*
 * A subclass finds the search page's three views and passes them in; the constructor lets
 * ViewDataBinding register the root first, then sets the final fields, which never change
 * afterward.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the search fragment layout.
 */
public abstract class HomeSearchFragmentBinding extends ViewDataBinding {
    public final View homeSearchFragmentAdsBanner;
    public final ConstraintLayout homeSearchFragmentContainer;
    public final RecyclerView homeSearchFragmentRcv;

    /**
     * Views come in as banner, container, list, matching slots 1, 0, 2 of the implementation's
     * array.
     */
    public HomeSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homeSearchFragmentAdsBanner, ConstraintLayout homeSearchFragmentContainer, RecyclerView homeSearchFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeSearchFragmentAdsBanner = homeSearchFragmentAdsBanner;
        this.homeSearchFragmentContainer = homeSearchFragmentContainer;
        this.homeSearchFragmentRcv = homeSearchFragmentRcv;
    }

}
