/*
 * Maps the premium dialog layout onto DialogPremiumBinding. mapBindings fills a 9-slot array with
 * the root and eight id-matched views, and the private constructor casts them in the superclass's
 * parameter order. A single dirty flag, shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings, tracks pending rebinds, which only reset the flag.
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

public class DialogPremiumBindingImpl extends DialogPremiumBinding {

    /**
     * For instance, R.id.dialogPremium_btnSeeMore maps to slot 8, which is the first view argument
     * passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogPremium_contentView, 1);
        sViewsWithIds.put(R.id.dialogPremium_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogPremium_tvDes, 3);
        sViewsWithIds.put(R.id.dialogPremium_img1, 4);
        sViewsWithIds.put(R.id.dialogPremium_img2, 5);
        sViewsWithIds.put(R.id.dialogPremium_img3, 6);
        sViewsWithIds.put(R.id.dialogPremium_btnTrial, 7);
        sViewsWithIds.put(R.id.dialogPremium_btnSeeMore, 8);
    }

    /**
     * The all-ones start keeps hasPendingBindings true until the first rebind.
     */
    public long mDirtyFlags = -1L;

    public DialogPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and the eight table ids at 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the two buttons at slots 8 and 7 come first. A
        // mismatched view type at any slot, including a root that is not a ConstraintLayout,
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Puts this binding in the root's tag so that it is reachable from the view.
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, which executeBindings later settles.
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
