/*
 * Binds main_layout_activity: a RelativeLayout root plus the nineteen id'd views listed in
 * sViewsWithIds. The constructor maps twenty slots and passes those views to
 * MainLayoutActivityBinding's constructor. It then stores this binding on the root and marks
 * itself dirty. There are no variables, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelveno.viewer.document.pdfreader.R;

public class MainLayoutActivityBindingImpl extends MainLayoutActivityBinding  {

    /**
     * Slot indices for the non-root views; the root always sits at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its array slot. Slots 1 to 19 must stay distinct and below
        // the slot count of 20 passed to mapBindings, or views collide or fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainFrameLayoutContainer, 1);
        sViewsWithIds.put(R.id.main_loadingContainer, 2);
        sViewsWithIds.put(R.id.circularProgressIndicator, 3);
        sViewsWithIds.put(R.id.homeLoading_openAds, 4);
        sViewsWithIds.put(R.id.homeLoadingProgress_container, 5);
        sViewsWithIds.put(R.id.homeLoadingProgress_title, 6);
        sViewsWithIds.put(R.id.homeLoadingProgress_des, 7);
        sViewsWithIds.put(R.id.homeLoadingProgress_progressBar, 8);
        sViewsWithIds.put(R.id.homeLoadingProgress_tvProgress, 9);
        sViewsWithIds.put(R.id.selectPasteView_containerView, 10);
        sViewsWithIds.put(R.id.selectPasteView_cancelContainer, 11);
        sViewsWithIds.put(R.id.selectPasteView_cancelIcon, 12);
        sViewsWithIds.put(R.id.selectPasteView_cancelTitle, 13);
        sViewsWithIds.put(R.id.selectPasteView_createContainer, 14);
        sViewsWithIds.put(R.id.selectPasteView_createIcon, 15);
        sViewsWithIds.put(R.id.selectPasteView_createTitle, 16);
        sViewsWithIds.put(R.id.selectPasteView_pasteContainer, 17);
        sViewsWithIds.put(R.id.selectPasteView_pasteIcon, 18);
        sViewsWithIds.put(R.id.selectPasteView_pasteTitle, 19);
    }
    private final RelativeLayout mboundView0;

    public MainLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the nineteen table entries plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private MainLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 3 comes
        // first and slot 7 comes before slot 6, so homeLoadingProgress_des at slot 7 fills the
        // fourth view parameter. Each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (CircularProgressIndicator) bindings[3]
            , (TextView) bindings[4]
            , (CardView) bindings[5]
            , (TextView) bindings[7]
            , (LinearProgressIndicator) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This runs after the field initializers, so mDirtyFlags moves from all ones to 0x1 and a
        // rebind is requested.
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
            // Any set bit, such as the 0x1 left by invalidateAll, counts as pending until
            // executeBindings zeroes the flags.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
