/*
 * Builds the concrete binding for the rename-file dialog. The public constructor asks mapBindings
 * to collect the root and six id-tagged views into a seven-slot array. The private constructor
 * passes those slots to DialogRenameFileBinding in its parameter order. With no variables or
 * observable fields, the dirty flag is the only state: it moves from -1 to 1 in invalidateAll and
 * to 0 in executeBindings.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelveno.viewer.document.pdfreader.R;

public class DialogRenameFileBindingImpl extends DialogRenameFileBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slot numbers for the rename dialog's views. Example: dialogRename_cancel sits in slot 5,
     * which the private constructor passes as the first view argument.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogRename_container, 1);
        sViewsWithIds.put(R.id.dialogRename_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogRename_edt, 3);
        sViewsWithIds.put(R.id.dialogRename_tvType, 4);
        sViewsWithIds.put(R.id.dialogRename_cancel, 5);
        sViewsWithIds.put(R.id.dialogRename_rename, 6);
    }

    /**
     * Stays nonzero until executeBindings runs, which is what hasPendingBindings reports.
     */
    public long mDirtyFlags = -1;

    public DialogRenameFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRenameFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent signature: 5 (cancel), 1 (container), 3 (input),
        // 6 (rename), 2 (title), 4 (type).
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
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
        // Every variable id is reported as accepted and nothing is kept.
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
            // Clearing the flag is the whole bind step, since no expressions feed these views.
            mDirtyFlags = 0;
        }
    }
}
