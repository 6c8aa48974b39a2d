/*
 * Builds the splash screen binding from an inflated root view. The static table gives each view id
 * a slot number. mapBindings fills an array of that size from the view tree, and the private
 * constructor casts each slot to its view type and hands it to ActivitySplashBinding. The layout
 * declares no variables, so after that the binding only moves mDirtyFlags between 1 (after
 * construction or invalidateAll) and 0 (after executeBindings).
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelveno.viewer.document.pdfreader.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Maps view id to slot index. Ids take slots 1 to 17, and slot 0 is left for the root, so the
     * array needs 18 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.splashBackground, 1);
        sViewsWithIds.put(R.id.splash_splashView, 2);
        sViewsWithIds.put(R.id.splash_imgSplash, 3);
        sViewsWithIds.put(R.id.splash_tv_title, 4);
        sViewsWithIds.put(R.id.splash_tv_des, 5);
        sViewsWithIds.put(R.id.junkClean_av_clean_file, 6);
        sViewsWithIds.put(R.id.splashFirstPermission_container, 7);
        sViewsWithIds.put(R.id.splashFirstPermission_img, 8);
        sViewsWithIds.put(R.id.splashFirstPermission_tv_title, 9);
        sViewsWithIds.put(R.id.splashFirstPermission_tvDes, 10);
        sViewsWithIds.put(R.id.splashFirstPermission_btnAllow, 11);
        sViewsWithIds.put(R.id.splashSecondPermission_container, 12);
        sViewsWithIds.put(R.id.splashSecondPermission_img, 13);
        sViewsWithIds.put(R.id.splashSecondPermission_tv_title, 14);
        sViewsWithIds.put(R.id.splashSecondPermission_tvDes, 15);
        sViewsWithIds.put(R.id.splashSecondPermission_tvDetail, 16);
        sViewsWithIds.put(R.id.splashSecondPermission_btnAllow, 17);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot in sViewsWithIds (17) plus one for the root at index 0. A new id
        // put at slot 18 would need this raised to 19, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gives the matching id; for example,
        // splashBackground comes from bindings[1] because R.id.splashBackground maps to 1. The
        // leading 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on the root (bindings[0], stored as splashLayoutPadding) now that
        // mapBindings has run.
        this.splashLayoutPadding.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key
        // DataBindingUtil.getBinding reads to find the binding for a view.
        root.setTag(R.id.dataBinding, this);
        // Leaves exactly one pending bit. The field initializer's all-ones value ran right after
        // super returned, so this write of 1 is what requestRebind sees. The lock matches the
        // other readers and writers of the flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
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
