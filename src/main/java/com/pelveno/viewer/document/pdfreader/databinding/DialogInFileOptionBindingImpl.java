/*
 * Binds the in-file option dialog layout onto DialogInFileOptionBinding. mapBindings places the
 * root and eight id-matched views into a 9-slot array, and the private constructor casts and
 * reorders the slots for the superclass. invalidateAll, hasPendingBindings and executeBindings
 * manage one dirty flag under the instance lock. No variables are bound, so rebinding leaves every
 * view unchanged.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelveno.viewer.document.pdfreader.R;

public class DialogInFileOptionBindingImpl extends DialogInFileOptionBinding {

    /**
     * Maps ids to slots; for instance R.id.dialogInFileOption_horizontal maps to slot 8, which
     * becomes the superclass's sixth view argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogInFileOption_container, 1);
        sViewsWithIds.put(R.id.dialogInFileOption_goPage, 2);
        sViewsWithIds.put(R.id.dialogInFileOption_goPageIcon, 3);
        sViewsWithIds.put(R.id.dialogInFileOption_goPageTitle, 4);
        sViewsWithIds.put(R.id.dialogInFileOption_darkMode, 5);
        sViewsWithIds.put(R.id.dialogInFileOption_print, 6);
        sViewsWithIds.put(R.id.dialogInFileOption_share, 7);
        sViewsWithIds.put(R.id.dialogInFileOption_horizontal, 8);
    }

    /**
     * Begins fully set, so the binding reports pending work from the moment it exists.
     */
    public long mDirtyFlags = -1L;

    public DialogInFileOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots hold the root at 0 and the eight table ids at 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogInFileOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters, not slot numbers. A view of the wrong
        // type at any id throws ClassCastException, and the root must be a ConstraintLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding in the root's tag so that it can be retrieved from the view alone.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so construction ends with one pending
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the instance lock shared with hasPendingBindings and executeBindings.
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
