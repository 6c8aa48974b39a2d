/*
 * Provides the concrete binding for the night-mode dialog. mapBindings collects the root and six
 * id-tagged views into seven slots. The private constructor casts them into the parent's radio
 * button, group, container and title parameters. The binding has no variables, so executeBindings
 * only resets mDirtyFlags, which invalidateAll had set to 1.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class DialogSelectNightModeBindingImpl extends DialogSelectNightModeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 4 to 6 hold the auto, dark and light buttons, and slot 3 holds the group that contains
     * them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogSelectNightMode_container, 1);
        sViewsWithIds.put(R.id.dialogSelectNightMode_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogSelectNightMode_radioGroup, 3);
        sViewsWithIds.put(R.id.dialogSelectNightMode_autoMode, 4);
        sViewsWithIds.put(R.id.dialogSelectNightMode_darkMode, 5);
        sViewsWithIds.put(R.id.dialogSelectNightMode_lightMode, 6);
    }

    /**
     * -1 before construction completes, 1 after invalidateAll, 0 once bindings have executed.
     */
    public long mDirtyFlags = -1;

    public DialogSelectNightModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSelectNightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (auto) is passed first because the parent's parameters are ordered by name, not
        // by position in the layout.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[3]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the initial bind, which on these views amounts to clearing the flag.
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
        // True for any variable id; no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions bind these views, so clearing the flag is the only work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
