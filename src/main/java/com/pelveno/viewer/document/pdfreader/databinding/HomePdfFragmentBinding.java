/*
 * A subclass finds the Pdf page's three views and passes them in; the constructor hands the root
 * to ViewDataBinding before storing each view in a final field, so the binding keeps the views of
 * one inflation.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the pdf fragment layout.
 */
public abstract class HomePdfFragmentBinding extends ViewDataBinding {
    public final View homePdfFragmentAdsBanner;
    public final ConstraintLayout homePdfFragmentContainer;
    public final RecyclerView homePdfFragmentRcv;

    /**
     * Order is banner, container, list; the implementation passes slots 1, 0, 2.
     */
    public HomePdfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homePdfFragmentAdsBanner, ConstraintLayout homePdfFragmentContainer, RecyclerView homePdfFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homePdfFragmentAdsBanner = homePdfFragmentAdsBanner;
        this.homePdfFragmentContainer = homePdfFragmentContainer;
        this.homePdfFragmentRcv = homePdfFragmentRcv;
    }

}
