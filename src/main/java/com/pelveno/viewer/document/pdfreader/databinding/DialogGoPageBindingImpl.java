/*
 * Fills DialogGoPageBinding from an inflated go-to-page layout. mapBindings gathers the root and
 * five id-matched views into a 6-slot array, and the private constructor casts them into the
 * superclass in its own argument order. The dirty flag follows the same cycle throughout:
 * construction leaves it set, and executeBindings, with nothing to bind, clears it.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.pelveno.viewer.document.pdfreader.R;

public class DialogGoPageBindingImpl extends DialogGoPageBinding {

    /**
     * For example, R.id.dialogGoPage_cancel maps to slot 4, which becomes the first view argument,
     * dialogGoPageCancel.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogGoPage_container, 1);
        sViewsWithIds.put(R.id.dialogGoPage_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogGoPage_edt, 3);
        sViewsWithIds.put(R.id.dialogGoPage_cancel, 4);
        sViewsWithIds.put(R.id.dialogGoPage_confirm, 5);
    }

    /**
     * The all-ones initial value keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DialogGoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6 gives slot 0 for the root and slots 1 through 5 for the table's ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogGoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting a slot whose view has another type throws ClassCastException. The root in slot 0
        // must be a ConstraintLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view's tag for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline; until then hasPendingBindings
        // reports true.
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
