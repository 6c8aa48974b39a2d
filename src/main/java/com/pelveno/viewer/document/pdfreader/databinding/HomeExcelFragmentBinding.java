/*
 * A subclass locates the three views in an inflated layout and passes them in; the constructor
 * lets ViewDataBinding take the root first and then keeps each view in a final field, so the
 * references stay fixed for the binding's life.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the banner, root container and list of the excel fragment layout.
 */
public abstract class HomeExcelFragmentBinding extends ViewDataBinding {
    /**
     * Plain View; callers cast it for any banner-specific calls.
     */
    public final View homeExcelFragmentAdsBanner;
    public final ConstraintLayout homeExcelFragmentContainer;
    public final RecyclerView homeExcelFragmentRcv;

    public HomeExcelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View homeExcelFragmentAdsBanner, ConstraintLayout homeExcelFragmentContainer, RecyclerView homeExcelFragmentRcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeExcelFragmentAdsBanner = homeExcelFragmentAdsBanner;
        this.homeExcelFragmentContainer = homeExcelFragmentContainer;
        this.homeExcelFragmentRcv = homeExcelFragmentRcv;
    }

}
