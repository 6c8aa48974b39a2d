package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A plain holder of header views. Unlike the other bindings here it does not extend
 * ViewDataBinding, so it has no dirty flags and no rebind passes.
 */
public final class FragmentHeaderBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View baseHeaderBackground;

    /**
     * May be null: the constructor accepts null for this view and stores it unchanged, so check it
     * before use.
     */
    @NonNull
    public final RelativeLayout baseHeaderBtnRemoveAds;

    @NonNull
    public final ConstraintLayout baseHeaderContainer;

    @NonNull
    public final ConstraintLayout baseHeaderContainerSearch;

    @NonNull
    public final TextView baseHeaderEditModeHeaderTitle;

    @NonNull
    public final ConstraintLayout baseHeaderEditModeView;

    @NonNull
    public final ConstraintLayout baseHeaderSearchBar;

    @NonNull
    public final TextView baseHeaderSearchBarTvHint;

    @NonNull
    public final ConstraintLayout headerContainer;

    /**
     * This is the androidx.appcompat SearchView, not the android.widget one, so casting it to the
     * framework class fails.
     */
    @NonNull
    public final SearchView headerSearchSearchView;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView imgHeaderBack;

    @NonNull
    public final ImageView imgHeaderRight;

    @NonNull
    public final ImageView imgHeaderSearch;

    @NonNull
    public final ImageView imgHeaderSort;

    @NonNull
    public final ImageView imgSearchHeaderBack;

    @NonNull
    public final RelativeLayout rlHeaderBack;

    @NonNull
    public final RelativeLayout rlHeaderOption;

    @NonNull
    public final RelativeLayout rlHeaderSearch;

    @NonNull
    public final RelativeLayout rlHeaderSort;

    @NonNull
    public final RelativeLayout rlSearchHeaderBack;

    @NonNull
    public final ImageView searchViewImg;

    /**
     * Takes twenty-seven positional view arguments, many sharing a type (ImageView,
     * RelativeLayout, ConstraintLayout). A shifted call still compiles and silently swaps fields.
     */
    public FragmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View baseHeaderBackground
            , @Nullable 
                    RelativeLayout baseHeaderBtnRemoveAds
            , @NonNull ConstraintLayout baseHeaderContainer
            , @NonNull ConstraintLayout baseHeaderContainerSearch
            , @NonNull RelativeLayout baseHeaderEditModeHeaderBack
            , @NonNull RelativeLayout baseHeaderEditModeHeaderOption
            , @NonNull TextView baseHeaderEditModeHeaderTitle
            , @NonNull ImageView baseHeaderEditModeImgHeaderBack
            , @NonNull ImageView baseHeaderEditModeImgHeaderRight
            , @NonNull ConstraintLayout baseHeaderEditModeView
            , @NonNull ConstraintLayout baseHeaderSearchBar
            , @NonNull TextView baseHeaderSearchBarTvHint
            , @NonNull ConstraintLayout headerContainer
            , @NonNull SearchView headerSearchSearchView
            , @NonNull TextView headerTitle
            , @NonNull ImageView imgHeaderBack
            , @NonNull ImageView imgHeaderRight
            , @NonNull ImageView imgHeaderSearch
            , @NonNull ImageView imgHeaderSort
            , @NonNull ImageView imgSearchHeaderBack
            , @NonNull RelativeLayout rlHeaderBack
            , @NonNull RelativeLayout rlHeaderOption
            , @NonNull RelativeLayout rlHeaderSearch
            , @NonNull RelativeLayout rlHeaderSort
            , @NonNull RelativeLayout rlSearchHeaderBack
            , @NonNull ImageView searchViewImg
        ) {
        // Only 23 of the arguments become fields. The edit-mode back and option containers and
        // their two images are accepted but not kept.
        this.rootView = rootView;
        this.baseHeaderBackground = baseHeaderBackground;
        this.baseHeaderBtnRemoveAds = baseHeaderBtnRemoveAds;
        this.baseHeaderContainer = baseHeaderContainer;
        this.baseHeaderContainerSearch = baseHeaderContainerSearch;
        this.baseHeaderEditModeHeaderTitle = baseHeaderEditModeHeaderTitle;
        this.baseHeaderEditModeView = baseHeaderEditModeView;
        this.baseHeaderSearchBar = baseHeaderSearchBar;
        this.baseHeaderSearchBarTvHint = baseHeaderSearchBarTvHint;
        this.headerContainer = headerContainer;
        this.headerSearchSearchView = headerSearchSearchView;
        this.headerTitle = headerTitle;
        this.imgHeaderBack = imgHeaderBack;
        this.imgHeaderRight = imgHeaderRight;
        this.imgHeaderSearch = imgHeaderSearch;
        this.imgHeaderSort = imgHeaderSort;
        this.imgSearchHeaderBack = imgSearchHeaderBack;
        this.rlHeaderBack = rlHeaderBack;
        this.rlHeaderOption = rlHeaderOption;
        this.rlHeaderSearch = rlHeaderSearch;
        this.rlHeaderSort = rlHeaderSort;
        this.rlSearchHeaderBack = rlSearchHeaderBack;
        this.searchViewImg = searchViewImg;
    }
}
