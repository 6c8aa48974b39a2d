/*
 * Binds the rate-app dialog layout to DialogRateAppBinding without any data variables. The public
 * constructor lets mapBindings walk the inflated tree into a slot array. The private constructor
 * casts those slots into the parent's typed view fields. After that, mDirtyFlags alone tracks
 * whether a rebind is owed: it starts at -1, invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it to 0.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.rating.ScaleRatingBar;

public class DialogRateAppBindingImpl extends DialogRateAppBinding {

    /**
     * No included sub-layouts, so mapBindings resolves plain view ids only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids start
     * at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogRate_contentView, 1);
        sViewsWithIds.put(R.id.dialogRate_imgExit, 2);
        sViewsWithIds.put(R.id.dialogRate_tvDes, 3);
        sViewsWithIds.put(R.id.dialogRate_rating, 4);
        sViewsWithIds.put(R.id.dialogRate_tv_submit, 5);
        sViewsWithIds.put(R.id.dialogRate_tvCancel, 6);
    }

    /**
     * Any nonzero value means a rebind is pending, which includes the -1 a new instance holds
     * before invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public DialogRateAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRateAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts follow the parent constructor's parameter order,
        // not slot order, so slot 6 is passed ahead of slot 3.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ScaleRatingBar) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above, and this stores the binding on the root so
        // it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every call returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into the views, so executing only marks the binding clean
            // and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
