/*
 * Builds the view binding for the open-file dialog layout. The public constructor collects the
 * tagged views into a nine-slot array, and the private one casts each slot and passes it to the
 * base class. The layout has no variables or observed fields, so the dirty flag is set only by
 * invalidateAll and cleared by executeBindings, with no views updated in between.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.viewer.document.pdfreader.R;

public class FragmentOpenFileDialogBindingImpl extends FragmentOpenFileDialogBinding  {

    /**
     * Slot indices for the non-root views; the root always sits at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_app_image, 1);
        sViewsWithIds.put(R.id.last_app_title, 2);
        sViewsWithIds.put(R.id.open_as_button, 3);
        sViewsWithIds.put(R.id.just_once_button, 4);
        sViewsWithIds.put(R.id.always_button, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.apps_list_view, 7);
        sViewsWithIds.put(R.id.openFileList_rlLoadingContainer, 8);
    }

    public FragmentOpenFileDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine is the root plus the eight mapped ids, so a mapped index of 9 or more would not fit
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentOpenFileDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 5 comes
        // first and the root, slot 0, comes last. A wrong cast fails at runtime with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (RecyclerView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        this.parent.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where lookups from the view find
        // it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll, running after this
     * initializer, narrows it to 0x1. Reads and writes go through synchronized blocks.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
