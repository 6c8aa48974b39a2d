/*
 * Maps the more-action item layout onto DialogItemActionMoreBinding. mapBindings builds a 3-slot
 * array from the root and the two id-matched views, and the private constructor casts the icon and
 * title slots into the superclass. One dirty flag, guarded by the instance lock, tracks whether a
 * rebind is pending, and a rebind only clears it.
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

public class DialogItemActionMoreBindingImpl extends DialogItemActionMoreBinding {

    /**
     * R.id.dialogItemMore_icon maps to slot 1 and R.id.dialogItemMore_title to slot 2, matching
     * the cast order below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogItemMore_icon, 1);
        sViewsWithIds.put(R.id.dialogItemMore_title, 2);
    }

    /**
     * All bits set at creation, so the binding is pending until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    public DialogItemActionMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the icon at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogItemActionMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Throws ClassCastException if the view at either id, or the root, has a different type
        // than cast here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the binding to its root view through the view's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass; the flag stays set until executeBindings clears it.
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
