/*
 * Holds the views of the home all fragment layout as final fields, set once by the constructor
 * from the views a subclass finds in the inflated tree, so each field points at the same view for
 * the life of the binding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the all fragment layout.
 */
public abstract class HomeAllFragmentBinding extends ViewDataBinding {
    public final View homeAllFragmentAdsBanner;
    public final ConstraintLayout homeAllFragmentContainer;
    public final RecyclerView homeAllFragmentRcv;

    /**
     * The three views arrive in field order (banner, container, list); _localFieldCount goes
     * straight to ViewDataBinding and says how many observable fields the subclass watches.
     */
    public HomeAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homeAllFragmentAdsBanner, ConstraintLayout homeAllFragmentContainer, RecyclerView homeAllFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeAllFragmentAdsBanner = homeAllFragmentAdsBanner;
        this.homeAllFragmentContainer = homeAllFragmentContainer;
        this.homeAllFragmentRcv = homeAllFragmentRcv;
    }

}
