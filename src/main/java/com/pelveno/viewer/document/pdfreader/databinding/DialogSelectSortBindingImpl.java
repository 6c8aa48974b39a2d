/*
 * Creates the concrete binding for the sort dialog. mapBindings gathers the root and twelve
 * id-tagged views into a thirteen-slot array. The private constructor casts them in the parent's
 * parameter order. The binding has no variables or observed fields, so only mDirtyFlags changes:
 * invalidateAll sets it to 1 and executeBindings sets it back to 0.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.ConstraintRadioGroup;

public class DialogSelectSortBindingImpl extends DialogSelectSortBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Twelve ids occupy slots 1 to 12, numbered in the order listed here; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 4 is the sort-key group and slot 9 the direction group; each group's buttons follow
        // it (5 to 7 and 10 to 11).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogSelectSort_container, 1);
        sViewsWithIds.put(R.id.dialogSelectSort_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogSelectSort_tvSortBy, 3);
        sViewsWithIds.put(R.id.dialogSelectSort_radioGroup, 4);
        sViewsWithIds.put(R.id.dialogSelectSort_cbName, 5);
        sViewsWithIds.put(R.id.dialogSelectSort_cbDate, 6);
        sViewsWithIds.put(R.id.dialogSelectSort_cbSize, 7);
        sViewsWithIds.put(R.id.dialogSelectSort_tvOder, 8);
        sViewsWithIds.put(R.id.dialogSelectSort_radioGroupOder, 9);
        sViewsWithIds.put(R.id.dialogSelectSort_cbAsc, 10);
        sViewsWithIds.put(R.id.dialogSelectSort_cbDes, 11);
        sViewsWithIds.put(R.id.dialogSelectSort_btnApply, 12);
    }

    public long mDirtyFlags = -1;

    public DialogSelectSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: twelve mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogSelectSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's alphabetical parameters. For example, apply is slot 12
        // but comes first, and ascending is slot 10 but comes second.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ConstraintRadioGroup) bindings[4]
                , (ConstraintRadioGroup) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after clearing the root's layout tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 1 marks the single pending bind; there are no per-field bits to combine.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending until executeBindings has run at least once after the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Binding consists only of clearing the flag, since nothing is written to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
