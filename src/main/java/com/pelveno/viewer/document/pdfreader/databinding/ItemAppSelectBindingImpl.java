/*
 * Binds an app-selection row whose outer view is a LinearLayout. mapBindings fills seven slots,
 * and the constructor casts slots 1 to 6 to the row's widgets for the parent constructor. It then
 * clears the tag on slot 0, tags the root with this binding and requests a rebind. Rebinding only
 * resets the dirty flags, since no variables exist.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class ItemAppSelectBindingImpl extends ItemAppSelectBinding  {

    /**
     * Slot numbers follow this table, not the parent's parameter order; for example the checkbox
     * id maps to 5, so bindings[5] is cast to CheckBox and passed as the first view argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemSelect_im_icon, 1);
        sViewsWithIds.put(R.id.itemSelect_tv_appname, 2);
        sViewsWithIds.put(R.id.itemSelect_tv_timeUse, 3);
        sViewsWithIds.put(R.id.itemSelect_tv_totalTimeUse, 4);
        sViewsWithIds.put(R.id.itemSelect_cb_select, 5);
        sViewsWithIds.put(R.id.itemSelect_sw_select, 6);
    }

    public ItemAppSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six id entries plus slot 0 for the outer LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemAppSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (ImageView) bindings[1]
            , (SwitchCompat) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding on the root return
        // this same instance.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
