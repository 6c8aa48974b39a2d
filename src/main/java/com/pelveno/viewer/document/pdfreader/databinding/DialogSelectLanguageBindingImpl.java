/*
 * Supplies the concrete binding for the language dialog. mapBindings fills a four-slot array: the
 * root and three id-tagged views. The private constructor forwards those slots to
 * DialogSelectLanguageBinding. The dirty flag then tracks only whether executeBindings has run
 * since the last invalidateAll, since the binding has no variables.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.viewer.document.pdfreader.R;

public class DialogSelectLanguageBindingImpl extends DialogSelectLanguageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Three ids take slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogSelectLanguage_container, 1);
        sViewsWithIds.put(R.id.dialogSelectLanguage_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogSelectLanguage_radioRcv, 3);
    }

    public long mDirtyFlags = -1;

    public DialogSelectLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: one for the root and one per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSelectLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the RecyclerView, which the parent keeps as dialogSelectLanguageRadioRcv.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root after its old layout tag is cleared.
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
            // True from construction until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Leaves the views untouched and just clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
