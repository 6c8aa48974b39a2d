/*
 * Builds the shared fragment layout binding from an inflated root view. A static table gives each
 * view id a slot from 1 to 46. mapBindings fills a 47-entry array from the view tree, and the
 * private constructor casts each entry to its type and passes it to BaseFragmentBinding in that
 * class's parameter order. After construction, mDirtyFlags is 1 and a rebind is requested. The
 * layout has no variables or observed fields, so executeBindings only resets the flag, and
 * invalidateAll sets it back to 1.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelveno.viewer.document.pdfreader.R;

public class BaseFragmentBindingImpl extends BaseFragmentBinding {

    /**
     * Maps view id to slot index. Slot 0 is not listed because mapBindings puts the root there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots must be unique and below the count passed to mapBindings. The constructor indexes
        // bindings by these numbers, so changing a number here means changing the matching
        // bindings[...] read below.
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.homeHeaderBackground, 2);
        sViewsWithIds.put(R.id.baseHeaderView, 3);
        sViewsWithIds.put(R.id.baseHeader_pathHeader, 4);
        sViewsWithIds.put(R.id.homeDetailFragment_recyclerviewPath, 5);
        sViewsWithIds.put(R.id.baseHeader_imSort, 6);
        sViewsWithIds.put(R.id.baseHeader_imChangeLayoutList, 7);
        sViewsWithIds.put(R.id.baseContainerLayout, 8);
        sViewsWithIds.put(R.id.frameLayoutMain, 9);
        sViewsWithIds.put(R.id.homeMain_layoutNoFile, 10);
        sViewsWithIds.put(R.id.homeMain_layoutNoFileImg, 11);
        sViewsWithIds.put(R.id.homeMain_editModeView, 12);
        sViewsWithIds.put(R.id.homeMain_editModeViewShadow, 13);
        sViewsWithIds.put(R.id.homeMain_editModeNormalContainer, 14);
        // Slots 15 to 29 are five action groups (copy, move, delete, rename, more), each taking
        // container, icon and title in that order.
        sViewsWithIds.put(R.id.selectModeView_copyContainer, 15);
        sViewsWithIds.put(R.id.selectModeView_copyIcon, 16);
        sViewsWithIds.put(R.id.selectModeView_copyTitle, 17);
        sViewsWithIds.put(R.id.selectModeView_moveContainer, 18);
        sViewsWithIds.put(R.id.selectModeView_moveIcon, 19);
        sViewsWithIds.put(R.id.selectModeView_moveTitle, 20);
        sViewsWithIds.put(R.id.selectModeView_deleteContainer, 21);
        sViewsWithIds.put(R.id.selectModeView_deleteIcon, 22);
        sViewsWithIds.put(R.id.selectModeView_deleteTitle, 23);
        sViewsWithIds.put(R.id.selectModeView_renameContainer, 24);
        sViewsWithIds.put(R.id.selectModeView_renameIcon, 25);
        sViewsWithIds.put(R.id.selectModeView_renameTitle, 26);
        sViewsWithIds.put(R.id.selectModeView_moreContainer, 27);
        sViewsWithIds.put(R.id.selectModeView_moreIcon, 28);
        sViewsWithIds.put(R.id.selectModeView_moreTitle, 29);
        // Slot 30 follows the normal container's groups, and the first, second and three groups
        // then take slots 31 to 39.
        sViewsWithIds.put(R.id.homeMain_editModeCustomContainer, 30);
        sViewsWithIds.put(R.id.selectModeView_firstContainer, 31);
        sViewsWithIds.put(R.id.selectModeView_firstIcon, 32);
        sViewsWithIds.put(R.id.selectModeView_firstTitle, 33);
        sViewsWithIds.put(R.id.selectModeView_secondContainer, 34);
        sViewsWithIds.put(R.id.selectModeView_secondIcon, 35);
        sViewsWithIds.put(R.id.selectModeView_secondTitle, 36);
        sViewsWithIds.put(R.id.selectModeView_threeContainer, 37);
        sViewsWithIds.put(R.id.selectModeView_threeIcon, 38);
        sViewsWithIds.put(R.id.selectModeView_threeTitle, 39);
        // The loading views take the last slots, 40 to 46, so 46 is the highest index in the
        // table.
        sViewsWithIds.put(R.id.rl_loadingContainer, 40);
        sViewsWithIds.put(R.id.base_circularProgressIndicator, 41);
        sViewsWithIds.put(R.id.base_loadingProgressContainer, 42);
        sViewsWithIds.put(R.id.base_loadingProgress_title, 43);
        sViewsWithIds.put(R.id.base_loadingProgress_des, 44);
        sViewsWithIds.put(R.id.base_linearProgressIndicator, 45);
        sViewsWithIds.put(R.id.base_linearProgressIndicatorPercent, 46);
    }

    public BaseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the highest slot (46) plus one for the root at index 0. A new id at slot 47 would
        // need this raised to 48.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }
    private BaseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow BaseFragmentBinding's parameter order, not slot order. For example, the
        // first argument is the circular indicator at bindings[41], the second the container
        // layout at bindings[8], and bindings[0] lands in baseMainContainer. The leading 0 means
        // no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[41]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (com.pelveno.viewer.document.pdfreader.base.widget.SingleTouchLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            );
        // Clears the tag on the root (bindings[0], the SingleTouchLayout kept as
        // baseMainContainer) now that mapBindings has run.
        this.baseMainContainer.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks for it.
        root.setTag(R.id.dataBinding, this);
        // Leaves one pending bit, which replaces the all-ones value the field initializer wrote
        // right after super returned. The lock matches every other access to the flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Hands the pending rebind to ViewDataBinding, which later calls executeBindings.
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
