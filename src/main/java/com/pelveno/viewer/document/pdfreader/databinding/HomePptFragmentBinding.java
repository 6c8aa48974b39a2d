/*
 * A subclass supplies the Ppt page's three views; the constructor gives the root and local field
 * count to ViewDataBinding first, then stores each view in a final field that cannot be pointed
 * elsewhere later.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the ppt fragment layout.
 */
public abstract class HomePptFragmentBinding extends ViewDataBinding {
    /**
     * Typed View, so any banner-specific call needs a cast.
     */
    public final View homePptFragmentAdsBanner;
    public final ConstraintLayout homePptFragmentContainer;
    public final RecyclerView homePptFragmentRcv;

    public HomePptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homePptFragmentAdsBanner, ConstraintLayout homePptFragmentContainer, RecyclerView homePptFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homePptFragmentAdsBanner = homePptFragmentAdsBanner;
        this.homePptFragmentContainer = homePptFragmentContainer;
        this.homePptFragmentRcv = homePptFragmentRcv;
    }

}
