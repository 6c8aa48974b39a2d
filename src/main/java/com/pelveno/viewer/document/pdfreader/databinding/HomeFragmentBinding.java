/*
 * Holds final references to the home screen's views so callers reach them without lookups: the
 * drawer layout, the header, the tab strip, the pager, the bottom bar and the nested binding of
 * the drawer's content. A subclass finds these views in an inflated hierarchy and passes them to
 * the constructor, which stores each one exactly once.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;
import com.pelveno.viewer.document.pdfreader.base.widget.BottomBar;
import com.pelveno.viewer.document.pdfreader.base.widget.HomeDrawerLayout;
import com.pelveno.viewer.document.pdfreader.base.widget.tab_layout.PlayTabLayout;

/**
 * Views of the home screen: header, tab strip, pages, bottom bar and the drawer with its content.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final BottomBar homeFragmentBottomBar;

    public final HomeDrawerLayout homeFragmentDrawerLayout;

    public final BaseHeaderView homeFragmentHeaderView;

    /**
     * This is a nested binding, not a view, and the subclass passes null here when no view fills
     * its slot 5, so check it before use.
     */
    public final NavHeaderMainBinding homeFragmentNavContent;

    public final PlayTabLayout homeFragmentPlayTabLayout;

    public final ViewPager2 homeFragmentViewPager;

    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomBar homeFragmentBottomBar
        , HomeDrawerLayout homeFragmentDrawerLayout
        , BaseHeaderView homeFragmentHeaderView
        , NavHeaderMainBinding homeFragmentNavContent
        , PlayTabLayout homeFragmentPlayTabLayout
        , ViewPager2 homeFragmentViewPager
    ) {
        // The fields are assigned only after the base constructor returns, so they are still null
        // while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFragmentBottomBar = homeFragmentBottomBar;
        this.homeFragmentDrawerLayout = homeFragmentDrawerLayout;
        this.homeFragmentHeaderView = homeFragmentHeaderView;
        this.homeFragmentNavContent = homeFragmentNavContent;
        this.homeFragmentPlayTabLayout = homeFragmentPlayTabLayout;
        this.homeFragmentViewPager = homeFragmentViewPager;
    }
}
