/*
 * Loads Google Mobile Ads native ads and shows them inside a host view's FrameLayout with id
 * native_ads, hiding a shimmer placeholder once an ad is ready. initAdManager checks connectivity
 * and two purchase flags, then builds an AdLoader with muted video. Each ad it receives is
 * inflated into one of two layouts and bound through defaultUnifiedNativeAdView. Load results go
 * to TrackingManager and an optional AdsEventListener. loadNativeAdsExit binds an ad the caller
 * already holds into an exit layout without loading anything, and binding also hooks paid-event
 * revenue reporting.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds

class NativeAdsModManager {
    /**
     * Set to each ad delivered to initAdManager's forNativeAd callback; nothing in this class
     * clears or destroys it.
     */
    var mCurrentNativeAd: NativeAd? = null
    /**
     * Passed as the last argument to TrackingManager.logEventAds on load success and failure, so
     * callers set it before loading; it is empty otherwise.
     */
    var screen = ""
    /**
     * Registers every asset view on the NativeAdView, fills them from the ad, and only then calls
     * setNativeAd so the SDK sees the finished views; idUnitAds decides whether revenue also goes
     * to TrackingManager.
     */
    private fun defaultUnifiedNativeAdView(
        ad: NativeAd,
        view: NativeAdView,
        idUnitAds: String
    ) {
        // Report paid revenue to Adjust and the tracking backend.
        ad.setOnPaidEventListener { adValue: AdValue ->
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // Revenue arrives in micros, so 1,500,000 micros becomes 1.5 in the reported currency
            // code.
            adRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1000000,
                adValue.currencyCode
            )
            // loadNativeAdsExit passes an empty id, so revenue from exit ads goes only to Adjust.
            if (idUnitAds.isNotBlank()) {
                val context = view.context
                val responseInfo = ad.responseInfo
                val mediationAdapterClassName =
                    responseInfo?.mediationAdapterClassName
                // Tracking errors are swallowed so the Adjust call below still runs.
                try {
                    TrackingManager.trackingRevAds(
                        context,
                        adValue.valueMicros.toString(),
                        adValue.currencyCode,
                        adValue.precisionType.toString(),
                        idUnitAds,
                        mediationAdapterClassName ?: "unknown"
                    )
                } catch (_: Exception) {
                }
            }
            Adjust.trackAdRevenue(adRevenue)

        }

        // The inflated layout must contain these ids; headline and advertiser use hard casts, so
        // those ids must be TextViews.
        view.mediaView = view.findViewById(R.id.adNative_media)

        // Set other ad assets.
        view.headlineView = view.findViewById(R.id.adNative_headline);
        view.bodyView = view.findViewById(R.id.adNative_body);
        view.callToActionView = view.findViewById(R.id.adNative_call_to_action);
        view.iconView = view.findViewById(R.id.adNative_app_icon);
        view.priceView = view.findViewById(R.id.adNative_price);
        view.starRatingView = view.findViewById(R.id.adNative_stars);
        view.storeView = view.findViewById(R.id.adNative_store);
        view.advertiserView = view.findViewById(R.id.adNative_advertiser);

        (view.headlineView as TextView).text =
            ad.headline

        // INVISIBLE keeps the view's space in the layout, while GONE (used for icon, store and
        // advertiser) collapses it.
        if (ad.body == null) {
            view.bodyView?.visibility = View.INVISIBLE;
        } else {
            view.bodyView?.visibility = View.VISIBLE;
            (view.bodyView as? TextView)?.text =
                ad.body
        }
        if (ad.callToAction == null) {
            view.callToActionView?.visibility = View.INVISIBLE;
        } else {
            view.callToActionView?.visibility = View.VISIBLE;
            (view.callToActionView as? TextView)?.text =
                ad.callToAction
        }
        if (ad.icon == null) {
            view.iconView?.visibility = View.GONE;
        } else {
            (view.iconView as? ImageView)?.setImageDrawable(
                ad.icon?.drawable
            );
            view.iconView?.visibility = View.VISIBLE;
        }
        if (ad.price == null) {
            view.priceView?.visibility = View.INVISIBLE;
        } else {
            view.priceView?.visibility = View.VISIBLE;
            (view.priceView as? TextView)?.text =
                ad.price
        }
        // Both branches leave the store view GONE, so the store text is set but not displayed; the
        // advertiser block below behaves the same way.
        if (ad.store == null) {
            view.storeView?.visibility = View.GONE;
        } else {
            view.storeView?.visibility = View.GONE;
            (view.storeView as? TextView)?.text =
                ad.store
        }
        // The SDK rating is a Double and RatingBar takes a Float, so it is converted.
        if (ad.starRating == null) {
            view.starRatingView?.visibility = View.INVISIBLE;
        } else {
            (view.starRatingView as? RatingBar)?.rating =
                ad.starRating?.toFloat() ?: 5f
            view.starRatingView?.visibility = View.VISIBLE;
        }
        if (ad.advertiser == null) {
            view.advertiserView?.visibility = View.GONE;
        } else {
            (view.advertiserView as TextView).text = ad.advertiser;
            view.advertiserView?.visibility = View.GONE;
        }
        view.setNativeAd(ad);
        // Clicks on the call-to-action view are the ones the SDK treats as confirming.
        view.clickConfirmingView = view.callToActionView;
        val vc = ad.mediaContent?.videoController
        if (vc != null && vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        }
    }

    /**
     * Loads one native ad for adsID into parentView; returns without any callback when offline or
     * when either purchase flag is set.
     */
    fun initAdManager(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        callback: AdsEventListener? = null
    ) {

        // Ads stay enabled only if the device is connected and neither the remove-ads flag nor the
        // purchase flag is true; missing preferences count as false.
        var isAdsAvailable = UtilsAds.isConnectionAvailable(activity)
        val isPurChase =
            BaseAdsPreferences.getPreferences("KEY_APP_REMOVE_ADS")?.getBoolean("KEY_APP_REMOVE_ADS", false)
                ?: false
        val utilsPrefsPro =
            BaseAdsPreferences.getPreferences("KEY_APP_PURCHASE")?.getBoolean("KEY_APP_PURCHASE", false)
                ?: false
        if (isPurChase || utilsPrefsPro) {
            isAdsAvailable = false
        }

        if (!isAdsAvailable) return
        // A blank unit id reports failure through onAdBannerFailed(null) without starting a load.
        if (adsID.isBlank()) {
            catchDebugException("Native Ad Manager id native null")
            callback?.onAdBannerFailed(null)
            return
        }
        // These are local to one call, so a second initAdManager call keeps its own ad and does
        // not destroy the first call's ad.
        var ad: NativeAd? = null
        var adView: NativeAdView? = null

        val builder = AdLoader.Builder(activity, adsID)
        // If this loader delivers another ad, the previous one is destroyed before it is replaced;
        // the new ad is also kept in mCurrentNativeAd.
        builder.forNativeAd { ad2 ->
            if (ad != null) {
                ad!!.destroy()
            }
            catchDebugException("Native Ad Manager initAdManager")
            ad = ad2
            mCurrentNativeAd = ad2
            // NORMAL_LAYOUT uses ad_mob_unified and any other type uses ad_mob_unified_round; if
            // the cast fails, adView is null and nothing is shown.
            adView = if (layoutType == AdsLayoutType.NORMAL_LAYOUT)
                LayoutInflater.from(activity)
                    .inflate(R.layout.ad_mob_unified, null, false) as? NativeAdView


            else
                LayoutInflater.from(activity)
                    .inflate(R.layout.ad_mob_unified_round, null, false) as? NativeAdView
            adView?.apply {
                defaultUnifiedNativeAdView(ad2, this, adsID)
                // removeAllViews makes the new ad replace whatever the container held, for example
                // an older ad.
                val frameLayout: FrameLayout = parentView.findViewById(R.id.native_ads)
                frameLayout.removeAllViews()
                frameLayout.addView(this)
            }
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
        val adLoader = builder.withAdListener(object : AdListener() {
            // Logs LOAD_FAIL with the current screen and notifies the listener; the shimmer
            // placeholder is left running.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MANAGER.value,screen
                )
                catchDebugException("Native Ad Manager onAdFailedToLoad,${loadAdError.message} \n${loadAdError}")
                callback?.onAdBannerFailed(null)
            }

            // The shimmer is stopped and hidden here, then LOADED is logged and onAdLoadSuccess is
            // sent.
            override fun onAdLoaded() {
                super.onAdLoaded()
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                    stopShimmer()
                    this.visibility = View.GONE
                }
                catchDebugException("Native Ad Manager onAdLoaded")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MANAGER.value,screen
                )
                callback?.onAdLoadSuccess(null)
            }
        }).build()
        // The request is asynchronous, so the ad is bound later in forNativeAd, and success or
        // failure is reported through the listener above.
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    /**
     * Shows a preloaded ad in the exit layout; onAlEdEnd runs only when the ad is null, or when
     * ads are disabled by connectivity or a purchase flag.
     */
    fun loadNativeAdsExit(
        activity: Activity,
        parentView: ViewGroup,
        ad: NativeAd? = null,
        onAlEdEnd: (() -> Unit)? = null
    ) {
        // Returning here first means no preference or connectivity checks happen without an ad.
        if (ad == null) {
            onAlEdEnd?.invoke()
            return
        }
        var isAdsAvailable = UtilsAds.isConnectionAvailable(activity)
        val isPurChase =
            BaseAdsPreferences.getPreferences("KEY_APP_REMOVE_ADS")?.getBoolean("KEY_APP_REMOVE_ADS", false)
                ?: false
        val utilsPrefsPro =
            BaseAdsPreferences.getPreferences("KEY_APP_PURCHASE")?.getBoolean("KEY_APP_PURCHASE", false)
                ?: false
        if (isPurChase || utilsPrefsPro) {
            isAdsAvailable = false
        }
        if (!isAdsAvailable) {
            onAlEdEnd?.invoke()
            return
        }
        // If the cast fails, the method returns without invoking onAlEdEnd.
        val adView: NativeAdView =
            LayoutInflater.from(activity)
                .inflate(R.layout.ad_mob_unified_exit, null, false) as? NativeAdView
                ?: return
        adView.apply {
            defaultUnifiedNativeAdView(ad, this, "")
            val frameLayout: FrameLayout = parentView.findViewById(R.id.native_ads)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
            // The ad is already loaded, so the shimmer is hidden as soon as the view is attached.
            parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                stopShimmer()
                this.visibility = View.GONE
            }
        }
    }

    // Sends a debug message to Firebase Analytics; failures are only printed.
    private fun catchDebugException(message: String) {
        // A fixed prefix is added to every message before it is logged under the error_debug key.
        val error = "[:0]$message"
        try {
            val analytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            // Analytics failures are only printed, so callers never see an exception from debug
            // logging.
            e.printStackTrace()
        }
    }

}
