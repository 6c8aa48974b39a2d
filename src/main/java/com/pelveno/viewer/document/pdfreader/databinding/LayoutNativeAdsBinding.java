/*
 * Exposes one view, baseNativeAds, as a public final field; the constructor stores it after
 * passing the root and local field count to ViewDataBinding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNativeAdsBinding extends ViewDataBinding {
    public final View baseNativeAds;

    public LayoutNativeAdsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View baseNativeAds
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseNativeAds = baseNativeAds;
    }

}
