/*
 * Builds the common open layout binding from an inflated root view. The static table gives view
 * ids slots 1 to 15. mapBindings fills a 16-entry array with the root at 0, and the private
 * constructor casts each entry in CommonOpenActivityBinding's parameter order. With no variables,
 * later calls only move mDirtyFlags between 1 and 0.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelveno.viewer.document.pdfreader.R;

public class CommonOpenActivityBindingImpl extends CommonOpenActivityBinding {

    /**
     * Maps view id to slot index. Slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Some ids are shared with the splash layout, but slot numbers here are local: for
        // example, splash_imgSplash is slot 13 here and slot 3 in ActivitySplashBindingImpl.
        sViewsWithIds.put(R.id.splashFirstPermission_container, 1);
        sViewsWithIds.put(R.id.splashFirstPermission_img, 2);
        sViewsWithIds.put(R.id.splashFirstPermission_tv_title, 3);
        sViewsWithIds.put(R.id.splashFirstPermission_tvDes, 4);
        sViewsWithIds.put(R.id.splashFirstPermission_btnAllow, 5);
        sViewsWithIds.put(R.id.splashSecondPermission_container, 6);
        sViewsWithIds.put(R.id.splashSecondPermission_img, 7);
        sViewsWithIds.put(R.id.splashSecondPermission_tv_title, 8);
        sViewsWithIds.put(R.id.splashSecondPermission_tvDes, 9);
        sViewsWithIds.put(R.id.splashSecondPermission_tvDetail, 10);
        sViewsWithIds.put(R.id.splashSecondPermission_btnAllow, 11);
        sViewsWithIds.put(R.id.commonOpenSplash_splashView, 12);
        sViewsWithIds.put(R.id.splash_imgSplash, 13);
        sViewsWithIds.put(R.id.splash_tv_title, 14);
        sViewsWithIds.put(R.id.commonOpenFrameLayoutContainer, 15);
    }

    public CommonOpenActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot (15) plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private CommonOpenActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast is the frame container at bindings[15], and the second is the root at
        // bindings[0]. The leading 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the root's tag now that mapBindings has run.
        this.commonOpenLayoutPadding.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // finds it.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initializer value with a single pending bit before the rebind is
        // requested.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings resets the flag to 0.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit again. The rebind that follows only clears it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
