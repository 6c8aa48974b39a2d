/*
 * Binds a grid app-selection cell whose outer view is a ConstraintLayout. mapBindings fills five
 * slots, and the constructor passes slots 4, 1, 3 and 2 to the parent. It then clears slot 0's
 * tag, tags the root with this binding and marks everything dirty so a rebind follows. Because no
 * variables or observed fields exist, rebinding only resets the flags.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class ItemAppSelectGridBindingImpl extends ItemAppSelectGridBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemSelectGrid_im_icon, 1);
        sViewsWithIds.put(R.id.itemSelectGrid_tv_totalTimeUse, 2);
        sViewsWithIds.put(R.id.itemSelectGrid_tv_appname, 3);
        sViewsWithIds.put(R.id.itemSelectGrid_cb_select, 4);
    }

    public ItemAppSelectGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemAppSelectGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing a CheckBox first resolves to the parent constructor taking CheckBox, ImageView,
        // TextView, TextView, so the app name in slot 3 is passed before the total time in slot 2.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Nothing is written to the views here; clearing the flags to 0 is what makes
     * hasPendingBindings return false afterward.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
