/*
 * Resolves a header layout into a fixed set of typed view references through the ViewBinding API
 * rather than data binding. bind is the only factory: it looks up each id inside the given root
 * and leaves a labelled block at the first required view it cannot find. If every required view is
 * found, it calls the constructor with all the looked-up views and the root cast to
 * ConstraintLayout. The constructor stores the references as public final fields, and getRoot
 * returns the root. On a missing view, bind throws a NullPointerException built from the id last
 * assigned.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelveno.viewer.document.pdfreader.R;

/**
 * Immutable once constructed: the fields are final and no method changes them.
 */
public final class FragmentHeaderBinding implements ViewBinding {

    /**
     * The ConstraintLayout passed to bind; getRoot returns this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View baseHeaderBackground;

    /**
     * Declared NonNull, yet bind passes whatever lookup returned, so this is null when the layout
     * has no baseHeader_btnRemoveAds view.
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

    /**
     * Header row holding the title and the back, search, sort and option image buttons; the
     * baseHeader containers hold the search and edit-mode variants.
     */
    @NonNull
    public final ConstraintLayout headerContainer;

    /**
     * The AppCompat SearchView inside the search container, separate from the tappable search bar
     * with its hint text.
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
     * Receives every view bind looked up, in the order bind passes them, and assigns each one that
     * has a matching field.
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

    /**
     * Satisfies ViewBinding so generic code can add the header's root to a screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an inflated fragment_header. Every view but the remove-ads button is
     * required: a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing
        // view.
        int id;
        // Each lookup assigns id first, so a break from any check carries the right id out of the
        // block. Example: if only headerTitle is absent, the checks up to headerContainer pass, id
        // becomes R.id.headerTitle, and the break skips the return.
        missingId: {
            id = R.id.baseHeader_background;
            // findChildViewById searches only the children's subtrees of a ViewGroup root. A root
            // that is not a ViewGroup makes every lookup return null, so bind fails here, at
            // baseHeader_background.
            View baseHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderBackground == null) {
                break missingId;
            }
            id = R.id.baseHeader_btnRemoveAds;
            // The result is inferred as RelativeLayout, so a view of another class under this id
            // throws ClassCastException instead of breaking out.
            RelativeLayout baseHeaderBtnRemoveAds = ViewBindings.findChildViewById(rootView, id);
            id = R.id.baseHeader_container;
            ConstraintLayout baseHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            // From here on, every lookup is followed by a null check that leaves the block, making
            // each of these views required.
            if (baseHeaderContainer == null) {
                break missingId;
            }
            id = R.id.baseHeader_containerSearch;
            ConstraintLayout baseHeaderContainerSearch = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderContainerSearch == null) {
                break missingId;
            }
            // The edit-mode back and option containers must also exist for bind to succeed.
            id = R.id.baseHeader_editModeHeaderBack;
            RelativeLayout baseHeaderEditModeHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeHeaderBack == null) {
                break missingId;
            }
            id = R.id.baseHeader_editModeHeaderOption;
            RelativeLayout baseHeaderEditModeHeaderOption = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeHeaderOption == null) {
                break missingId;
            }
            id = R.id.baseHeader_editModeHeaderTitle;
            TextView baseHeaderEditModeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeHeaderTitle == null) {
                break missingId;
            }
            id = R.id.baseHeader_editModeImgHeaderBack;
            ImageView baseHeaderEditModeImgHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeImgHeaderBack == null) {
                break missingId;
            }
            id = R.id.baseHeader_editModeImgHeaderRight;
            ImageView baseHeaderEditModeImgHeaderRight = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeImgHeaderRight == null) {
                break missingId;
            }
            // The edit-mode container and the search bar are checked in turn; only the first
            // absent id in this order is ever reported.
            id = R.id.baseHeader_editModeView;
            ConstraintLayout baseHeaderEditModeView = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderEditModeView == null) {
                break missingId;
            }
            id = R.id.baseHeader_searchBar;
            ConstraintLayout baseHeaderSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderSearchBar == null) {
                break missingId;
            }
            id = R.id.baseHeader_searchBarTvHint;
            TextView baseHeaderSearchBarTvHint = ViewBindings.findChildViewById(rootView, id);
            if (baseHeaderSearchBarTvHint == null) {
                break missingId;
            }
            id = R.id.headerContainer;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            // Requires the SearchView with id headerSearch_searchView to be present.
            id = R.id.headerSearch_searchView;
            SearchView headerSearchSearchView = ViewBindings.findChildViewById(rootView, id);
            if (headerSearchSearchView == null) {
                break missingId;
            }
            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.imgHeaderBack;
            ImageView imgHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderBack == null) {
                break missingId;
            }
            id = R.id.imgHeaderRight;
            ImageView imgHeaderRight = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderRight == null) {
                break missingId;
            }
            id = R.id.imgHeaderSearch;
            ImageView imgHeaderSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderSearch == null) {
                break missingId;
            }
            id = R.id.imgHeaderSort;
            ImageView imgHeaderSort = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderSort == null) {
                break missingId;
            }
            id = R.id.imgSearchHeaderBack;
            ImageView imgSearchHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchHeaderBack == null) {
                break missingId;
            }
            id = R.id.rlHeaderBack;
            RelativeLayout rlHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderBack == null) {
                break missingId;
            }
            id = R.id.rlHeaderOption;
            RelativeLayout rlHeaderOption = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderOption == null) {
                break missingId;
            }
            id = R.id.rlHeaderSearch;
            RelativeLayout rlHeaderSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderSearch == null) {
                break missingId;
            }
            id = R.id.rlHeaderSort;
            RelativeLayout rlHeaderSort = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderSort == null) {
                break missingId;
            }
            id = R.id.rlSearchHeaderBack;
            RelativeLayout rlSearchHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchHeaderBack == null) {
                break missingId;
            }
            id = R.id.searchViewImg;
            ImageView searchViewImg = ViewBindings.findChildViewById(rootView, id);
            if (searchViewImg == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after every lookup has passed, so a root
            // of another type fails here with ClassCastException.
            return new FragmentHeaderBinding((ConstraintLayout) rootView, baseHeaderBackground, baseHeaderBtnRemoveAds, baseHeaderContainer, baseHeaderContainerSearch, baseHeaderEditModeHeaderBack, baseHeaderEditModeHeaderOption, baseHeaderEditModeHeaderTitle, baseHeaderEditModeImgHeaderBack, baseHeaderEditModeImgHeaderRight, baseHeaderEditModeView, baseHeaderSearchBar, baseHeaderSearchBarTvHint, headerContainer, headerSearchSearchView, headerTitle, imgHeaderBack, imgHeaderRight, imgHeaderSearch, imgHeaderSort, imgSearchHeaderBack, rlHeaderBack, rlHeaderOption, rlHeaderSearch, rlHeaderSort, rlSearchHeaderBack, searchViewImg);
        }
        // Turns the id into its full resource name, for example package:id/headerTitle, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing required view ends here, so callers see one exception type no matter which
        // id was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
