/*
 * Connects the file-option dialog layout to DialogFileOptionBinding. The view tree is mapped into
 * a 10-slot array by id, and the slots are cast into the superclass constructor in its parameter
 * order. Its dirty flag follows ViewDataBinding's rebind cycle: invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it. No variables or observable fields are
 * involved, so rebinding never changes a view.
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

public class DialogFileOptionBindingImpl extends DialogFileOptionBinding {

    /**
     * Id-to-slot table for mapBindings. For example, R.id.dialogFileOption_delete maps to slot 9,
     * which the private constructor passes as the second view argument, the delete row.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogFileOption_container, 1);
        sViewsWithIds.put(R.id.dialogFileOption_favorite, 2);
        sViewsWithIds.put(R.id.dialogFileOption_favoriteIcon, 3);
        sViewsWithIds.put(R.id.dialogFileOption_favoriteTitle, 4);
        sViewsWithIds.put(R.id.dialogFileOption_rename, 5);
        sViewsWithIds.put(R.id.dialogFileOption_shortcut, 6);
        sViewsWithIds.put(R.id.dialogFileOption_share, 7);
        sViewsWithIds.put(R.id.dialogFileOption_fileDetail, 8);
        sViewsWithIds.put(R.id.dialogFileOption_delete, 9);
    }

    /**
     * Begins with all bits set, so the binding is pending from creation until a rebind clears the
     * flag.
     */
    public long mDirtyFlags = -1L;

    public DialogFileOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root at 0 plus the nine mapped ids at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogFileOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. Each cast throws if the layout
        // holds a different view type at that id. The root at slot 0 must be a ConstraintLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so that code holding only the view can recover the
        // binding.
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings runs through the normal rebind
        // path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock because hasPendingBindings and executeBindings read and clear
            // the same field under it.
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
