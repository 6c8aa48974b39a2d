/*
 * Binds home_sub_item_category_view, whose root FrameLayout is its only mapped view and which has
 * no variables or observed fields. The constructor maps one slot, stores itself on the root under
 * R.id.dataBinding and marks itself dirty. executeBindings then only clears the dirty bits, so
 * hasPendingBindings turns false after the first pass.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class HomeSubItemCategoryViewBindingImpl extends HomeSubItemCategoryViewBinding  {

    /**
     * No view of this layout is bound, so only the root takes a slot.
     */
    public static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;

    public HomeSubItemCategoryViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array whose slot 0 holds the root, and a null id table adds
        // no other views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private HomeSubItemCategoryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Instance initializers run before this body, so the all-ones mDirtyFlags is replaced here
        // with bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
