/*
 * Fills DialogLostInternetBinding from the inflated lost-internet dialog. mapBindings gathers the
 * root and six id-matched views into a 7-slot array, and the private constructor casts the slots
 * into the superclass order. A shared dirty flag records pending rebinds under the instance lock.
 * No variables are bound, so executeBindings only clears the flag.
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

import com.pelveno.viewer.document.pdfreader.R;

public class DialogLostInternetBindingImpl extends DialogLostInternetBinding {

    /**
     * For example, R.id.dialogLostInternet_tvSubmit maps to slot 6, which is passed fifth, as
     * dialogLostInternetTvSubmit.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogLostInternet_contentView, 1);
        sViewsWithIds.put(R.id.dialogLostInternet_imgExit, 2);
        sViewsWithIds.put(R.id.dialogLostInternet_tvTitle, 3);
        sViewsWithIds.put(R.id.dialogLostInternet_tvDes, 4);
        sViewsWithIds.put(R.id.dialogLostInternet_tvCancel, 5);
        sViewsWithIds.put(R.id.dialogLostInternet_tvSubmit, 6);
    }

    /**
     * Starts with all bits set, so a freshly made binding reports pending work.
     */
    public long mDirtyFlags = -1L;

    public DialogLostInternetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six mapped ids at 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogLostInternetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the superclass signature. Each cast throws ClassCastException if the
        // layout's view type differs, and the root must be a ConstraintLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view's tag for lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings; until it runs, hasPendingBindings returns true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
