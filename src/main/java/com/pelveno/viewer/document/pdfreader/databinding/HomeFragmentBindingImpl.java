/*
 * Finds the home screen's views in an inflated root by id and stores them in the base class's
 * fields, then tags the root with this binding. mapBindings fills a six-slot array indexed by the
 * table below. The drawer layout is the root at slot 0, and the view at slot 5 is wrapped in its
 * own binding. The layout has no variables or observed fields, so a rebind only clears the dirty
 * flag.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;
import com.pelveno.viewer.document.pdfreader.base.widget.BottomBar;
import com.pelveno.viewer.document.pdfreader.base.widget.HomeDrawerLayout;
import com.pelveno.viewer.document.pdfreader.base.widget.tab_layout.PlayTabLayout;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    /**
     * Slot indices for the non-root views; the root always sits at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeFragment_headerView, 1);
        sViewsWithIds.put(R.id.homeFragment_playTabLayout, 2);
        sViewsWithIds.put(R.id.homeFragment_viewPager, 3);
        sViewsWithIds.put(R.id.homeFragment_bottomBar, 4);
        sViewsWithIds.put(R.id.homeFragment_navContent, 5);
    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5, one more than the highest value in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomBar) bindings[4]
            , (HomeDrawerLayout) bindings[0]
            , (BaseHeaderView) bindings[1]
            , (bindings[5] != null) ? NavHeaderMainBinding.bind((View) bindings[5]) : null
            , (PlayTabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            );
        // Clears the root's plain tag once mapping is done. The binding itself is stored under a
        // separate key on the next line.
        this.homeFragmentDrawerLayout.setTag(null);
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
