/*
 * Binds a layout that has no variables. mapBindings walks the root and fills a three-slot array:
 * slot 0 holds the root container, and slots 1 and 2 hold the views listed in sViewsWithIds. The
 * private constructor passes these slots to the base fields. mDirtyFlags only records that a
 * rebind is pending, and executeBindings, having nothing to set, just clears it.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.viewer.document.pdfreader.R;

public class HomeAllFragmentBindingImpl extends HomeAllFragmentBinding  {

    /**
     * Maps a view's resource id to its slot in the bindings array; the root container is not
     * listed because it is taken from slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeAllFragment_adsBanner, 1);
        sViewsWithIds.put(R.id.homeAllFragment_rcv, 2);
    }

    public HomeAllFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HomeAllFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // Tags the root with this binding under R.id.dataBinding so a later lookup from the view
        // returns this object.
        this.homeAllFragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Flag 0x1 marks the whole layout dirty so the first pass runs once requestRebind
        // schedules it.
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

    /**
     * Returns false for every id, so a caller learns that no variable was taken.
     */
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
    /**
     * Nonzero, and so pending, until executeBindings sets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
