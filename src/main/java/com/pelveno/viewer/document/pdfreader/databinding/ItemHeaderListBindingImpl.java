/*
 * Binds a list header row. mapBindings fills four slots from the root. The constructor gives slot
 * 0 to the container field and slots 2, 1 and 3 to the icon, space and title, then tags the root
 * with this binding and requests a rebind. The binding has no variables, so each rebind only
 * clears the dirty flags that hasPendingBindings reads.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class ItemHeaderListBindingImpl extends ItemHeaderListBinding  {

    /**
     * Slot numbers follow this table, not the parent's parameter order: the space holds slot 1
     * though the icon is passed to the parent before it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemHeader_spaceStart, 1);
        sViewsWithIds.put(R.id.itemHeader_icon, 2);
        sViewsWithIds.put(R.id.itemHeader_tvTitle, 3);
    }

    public ItemHeaderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemHeaderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[2]
            , (Space) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing the container's tag removes the marker mapBindings used to place it in slot 0,
        // leaving the tag free.
        this.itemHeaderContainer.setTag(null);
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
