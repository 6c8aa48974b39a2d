/*
 * Binds nav_header_main with plain view binding. A static bind call looks up each required child
 * of a LinearLayout root and, when all are found, builds an instance that holds them in final
 * fields. The seven button entries are typed only as View, and the title as TextView. The first
 * view not found stops the lookup and raises NullPointerException naming that view's resource, so
 * a returned binding never has a null field.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelveno.viewer.document.pdfreader.R;

/**
 * Views of nav_header_main, the home screen's drawer content. home_fragment includes it, so
 * HomeFragmentBindingImpl binds it from the included root.
 */
public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View homeNavBtnDarkMode;

    @NonNull
    public final View homeNavBtnGoPremium;

    @NonNull
    public final View homeNavBtnLanguage;

    @NonNull
    public final View homeNavBtnPremium;

    @NonNull
    public final View homeNavBtnPrivacyPolicy;

    @NonNull
    public final View homeNavBtnRateUs;

    @NonNull
    public final View homeNavBtnShareApp;

    @NonNull
    public final TextView homeNavTitle;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull View homeNavBtnDarkMode, @NonNull View homeNavBtnGoPremium, @NonNull View homeNavBtnLanguage, @NonNull View homeNavBtnPremium, @NonNull View homeNavBtnPrivacyPolicy, @NonNull View homeNavBtnRateUs, @NonNull View homeNavBtnShareApp, @NonNull TextView homeNavTitle) {
        this.rootView = rootView;
        this.homeNavBtnDarkMode = homeNavBtnDarkMode;
        this.homeNavBtnGoPremium = homeNavBtnGoPremium;
        this.homeNavBtnLanguage = homeNavBtnLanguage;
        this.homeNavBtnPremium = homeNavBtnPremium;
        this.homeNavBtnPrivacyPolicy = homeNavBtnPrivacyPolicy;
        this.homeNavBtnRateUs = homeNavBtnRateUs;
        this.homeNavBtnShareApp = homeNavBtnShareApp;
        this.homeNavTitle = homeNavTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id;
        // Lookups run in field order and the first miss breaks out. For example, with
        // homeNav_btnLanguage absent, the dark-mode and go-premium lookups succeed, id is left at
        // homeNav_btnLanguage, and the later views are never searched.
        missingId: {
            id = R.id.homeNav_btnDarkMode;
            View homeNavBtnDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnDarkMode == null) {
                break missingId;
            }
            id = R.id.homeNav_btnGoPremium;
            View homeNavBtnGoPremium = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnGoPremium == null) {
                break missingId;
            }
            id = R.id.homeNav_btnLanguage;
            View homeNavBtnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnLanguage == null) {
                break missingId;
            }
            id = R.id.homeNav_btnPremium;
            View homeNavBtnPremium = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnPremium == null) {
                break missingId;
            }
            id = R.id.homeNav_btnPrivacyPolicy;
            View homeNavBtnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.homeNav_btnRateUs;
            View homeNavBtnRateUs = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnRateUs == null) {
                break missingId;
            }
            id = R.id.homeNav_btnShareApp;
            View homeNavBtnShareApp = ViewBindings.findChildViewById(rootView, id);
            if (homeNavBtnShareApp == null) {
                break missingId;
            }
            id = R.id.homeNav_title;
            // findChildViewById is generic, so its result is cast to TextView here; a view of
            // another class under this id throws ClassCastException.
            TextView homeNavTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeNavTitle == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if bind receives a view that is not a
            // LinearLayout.
            return new NavHeaderMainBinding((LinearLayout) rootView, homeNavBtnDarkMode, homeNavBtnGoPremium, homeNavBtnLanguage, homeNavBtnPremium, homeNavBtnPrivacyPolicy, homeNavBtnRateUs, homeNavBtnShareApp, homeNavTitle);
        }
        // getResourceName gives the id's full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
