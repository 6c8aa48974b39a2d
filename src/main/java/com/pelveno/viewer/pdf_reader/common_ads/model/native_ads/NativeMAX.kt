/*
 * Loads an AppLovin MAX medium-rectangle ad into a layout's native_ads container, reports its
 * lifecycle events to tracking, and can swap in a preloaded exit-app view. initAds checks
 * connectivity and two preference flags, clears the container, attaches revenue and lifecycle
 * listeners, then starts the load. The shimmer placeholder is hidden only after an ad arrives. The
 * screen field is read by each TrackingManager call, so set it before initAds. showNativeAdExit
 * uses state held in ConfigAds.instance, not anything initAds builds.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds

class NativeMAX {
    /**
     * The callbacks read this when they fire, so changing it later also relabels events from an ad
     * that is already loading.
     */
    var screen: String = ""
    fun initAds(
        activity: Activity, parentView: ViewGroup, adsID: String,
        listener: AdsEventListener? = null
    ) {
        // Ads are shown only when online and neither removed nor purchased away
        val isShowAd = (UtilsAds.isConnectionAvailable(activity)
                && (BaseAdsPreferences.getPreferences()
            ?.getBoolean("KEY_APP_REMOVE_ADS", false) != true
                        && BaseAdsPreferences.getPreferences()
                    ?.getBoolean("KEY_APP_PURCHASE", false) != true))
        if (isShowAd) {
            // A blank id logs a debug event, reports failure through onAdBannerFailed and returns
            // before any view is built, so the container keeps whatever it already held.
            if (adsID.isBlank()) {
                val errorAds = "Native ${AdsName.AD_MAX.value} id native null"
                try {
                    val bundle = Bundle()
                    bundle.putString("error_debug", "[:0]$errorAds")
                    FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener?.onAdBannerFailed(null)
                return
            }
            val adView: MaxAdView = MaxAdView(adsID, MaxAdFormat.MREC,activity)
            adView.id = ViewCompat.generateViewId()
            // Converts 250 dp to device pixels, for example 500 px at density 2.0, matching the
            // MREC format's fixed height.
            val height = AppLovinSdkUtils.dpToPx(activity, 250)
            adView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height
            )
            val adContainer: FrameLayout = parentView.findViewById(R.id.native_ads)
            adView.gravity = Gravity.CENTER
            // Old MaxAdView children are destroyed before removal, so calling initAds again on the
            // same container does not leave the previous ad view running; other child views are
            // only removed.
            for (i in 0 until adContainer.childCount) (adContainer.getChildAt(i) as? MaxAdView)?.destroy()
            adContainer.removeAllViews()
            adContainer.addView(adView)
            // Each paid impression is sent to Adjust with its revenue in USD plus the network, ad
            // unit and placement taken from the MaxAd.
            adView.setRevenueListener { ad: MaxAd ->
                val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                adjustAdRevenue.setRevenue(ad.revenue, "USD")
                adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
            adView.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // The safe calls let a layout without shimmer_view_container still show the
                    // ad.
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.stopShimmer()
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.setVisibility(View.GONE);
                    val error = "[:0]Native Ads mod onAdLoaded"
                    try {
                        val bundle = Bundle()
                        bundle.putString("error_debug", error)
                        FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent("debugException_debug", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    TrackingManager.logEventAds(
                        activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED,
                        AdsName.AD_MAX.value, screen
                    )
                    // The listener gets null rather than the loaded ad, so callers learn only that
                    // loading succeeded.
                    listener?.onAdLoadSuccess(null)
                }
                // A failed load logs LOAD_FAIL, then a debug event, then notifies the listener;
                // the shimmer is left running.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    TrackingManager.logEventAds(
                        activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MAX.value, screen
                    )
                    val errorAds = "Native Ads mod onAdFailedToLoad,"
                    // A null MaxError is still formatted, giving "Native Ads mod
                    // onAdFailedToLoad,null \nnull".
                    val message = "${errorAds}${error?.message} \n$error"
                    // From here on, error names this prefixed string, not the MaxError parameter.
                    val error = "[:0]$message"
                    try {
                        val bundle = Bundle()
                        bundle.putString("error_debug", error)
                        FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent("debugException_debug", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    listener?.onAdBannerFailed(null)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_MAX.value,
                        screen
                    )
                }

                override fun onAdHidden(ad: MaxAd) {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_MAX.value,
                        screen
                    )
                }

                override fun onAdClicked(ad: MaxAd) {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.CLICKED,
                        AdsName.AD_MAX.value,
                        screen
                    )
                }

                // Display failures, expansion and collapse are ignored, with no tracking and no
                // listener call.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}

            })
            // Both listeners are attached before the load starts, so every callback from this load
            // reaches them.
            adView.loadAd()
        }
    }

    /**
     * When the exit ad has not loaded or its view is null, only the callback runs and nothing is
     * shown; once the ad is shown, the callback is not invoked.
     */
    fun showNativeAdExit(parentView: ViewGroup, function: (() -> Unit)?) {
        if (!ConfigAds.instance.mAdViewExitAppLoaded || ConfigAds.instance.mAdMobViewExitApp == null) {
            function?.let {
                it()
            }
            return
        }
        // The placeholder is hidden before the swap, so the exit view appears in place of the
        // shimmer.
        parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.stopShimmer();
        parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.setVisibility(View.GONE);
        val adContainer: FrameLayout = parentView.findViewById(R.id.native_ads)
        // Clears the container and inserts the exit view kept in ConfigAds.instance, the same view
        // object on every call.
        adContainer.removeAllViews()
        adContainer.addView(ConfigAds.instance.mAdMobViewExitApp)
    }
}
