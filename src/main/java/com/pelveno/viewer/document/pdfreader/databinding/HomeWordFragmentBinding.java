/*
 * Holds direct references to the home word screen's three views (a banner view, the outer
 * ConstraintLayout and the RecyclerView) so callers reach them as fields without id lookups. The
 * constructor forwards the root and local field count to ViewDataBinding and stores each view
 * argument as passed.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeWordFragmentBinding extends ViewDataBinding {
    public final View homeWordFragmentAdsBanner;
    public final ConstraintLayout homeWordFragmentContainer;
    public final RecyclerView homeWordFragmentRcv;

    public HomeWordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homeWordFragmentAdsBanner, ConstraintLayout homeWordFragmentContainer, RecyclerView homeWordFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeWordFragmentAdsBanner = homeWordFragmentAdsBanner;
        this.homeWordFragmentContainer = homeWordFragmentContainer;
        this.homeWordFragmentRcv = homeWordFragmentRcv;
    }

}
