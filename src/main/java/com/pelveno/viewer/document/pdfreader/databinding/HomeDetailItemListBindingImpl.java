/*
 * Builds the row binding. The public constructor maps the root and seven ids into an eight-slot
 * array, and the private one casts each slot to its base-class parameter and keeps the root
 * itself. No variables or observed fields exist, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a dirty flag.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;

public class HomeDetailItemListBindingImpl extends HomeDetailItemListBinding  {

    /**
     * Slot indices for the non-root views; the root always sits at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemHomeDetail_containerView, 1);
        sViewsWithIds.put(R.id.itemHomeDetail_icon, 2);
        sViewsWithIds.put(R.id.itemHomeDetail_tvTitle, 3);
        sViewsWithIds.put(R.id.itemHomeDetail_tvDate, 4);
        sViewsWithIds.put(R.id.itemHomeDetail_tvSize, 5);
        sViewsWithIds.put(R.id.itemHomeDetail_btnFavorite, 6);
        sViewsWithIds.put(R.id.itemHomeDetail_btnMoreAction, 7);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the base class has no field for it.
     */
    private final ConstraintLayout mboundView0;

    public HomeDetailItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold the root plus seven mapped ids, so slot 7 is the last index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private HomeDetailItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: the favourite button (slot 6) and more-action
        // button (slot 7) come first, and the title (slot 3) comes last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and the root is then tagged with this binding under
        // R.id.dataBinding.
        this.mboundView0.setTag(null);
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
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1, and
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
