/*
 * Loads Google AdMob native ads, fills a NativeAdView with the ad's assets and places it in the
 * screen's ad slot. It also tracks load results and paid-event revenue through TrackingManager,
 * Adjust and Firebase debug events. initAdMob loads one ad and shows it in the given parent's
 * native_ads FrameLayout as soon as it arrives. For the exit ad, initAdMobExitApp must run first:
 * it stores a filled view and a loaded flag in the ConfigAds singleton. showNativeAdExit later
 * reads that shared state and attaches the stored view, or calls its callback when nothing is
 * ready. Both load paths share defaultUnifiedNativeAdView for asset binding and revenue reporting.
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds

@Suppress("DEPRECATION")
class NativeAM {
    /**
     * Screen label sent with initAdMob's load-result tracking events; the listeners read it when
     * the event fires, so the value at that moment is the one logged.
     */
    var screen = ""
    /**
     * Does nothing, and fires no callback, when ads are not to be shown. Otherwise a blank id
     * reports failure at once, and a valid id starts an asynchronous request whose ad replaces
     * whatever is in parentView's native_ads FrameLayout.
     */
    fun initAdMob(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        callback: AdsEventListener? = null
    ) {
        // Ads show only when the device is connected and neither the remove-ads flag nor the
        // purchase flag is set.
        val isConnectionAvailable = UtilsAds.isConnectionAvailable(activity)
        // If the preferences object is null, the elvis fallback treats the app as not ad-free.
        val statusRemoveAds =
            BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                "KEY_APP_REMOVE_ADS",
                false
            ) ?: false
        val statusPurchase =
            BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                "KEY_APP_PURCHASE",
                false
            ) ?: false
        // Example: connected, KEY_APP_REMOVE_ADS false and KEY_APP_PURCHASE true gives isShow
        // false, so no request is made.
        val isShow = isConnectionAvailable && !statusRemoveAds && !statusPurchase
        if (isShow) {
            if (adsID.isNotBlank()) {
                // Holds the ad from the previous delivery of this loader so it can be destroyed
                // when a newer one replaces it. Ads from earlier initAdMob calls are destroyed when
                // their view is cleared from the container.
                var nativeAd: NativeAd? = null
                // The loader is built from the activity and ad unit id; the forNativeAd block and
                // the listener below receive its results.
                val builder = AdLoader.Builder(activity, adsID)
                // Runs on the main thread for each delivered ad, before the view is built.
                builder.forNativeAd { nativeAd1 ->
                    nativeAd?.destroy()
                    val errorLog = "Native Ads mod initAdMob"
                    // The debug logging is wrapped so that an analytics failure cannot stop the ad
                    // from being rendered.
                    try{
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", "[:0]" + errorLog)
                        firebaseAnalytics.logEvent("debugException_debug", bundle)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    nativeAd = nativeAd1
                    // NORMAL_LAYOUT inflates ad_mob_unified and any other layout type inflates
                    // ad_mob_unified_round. The safe cast yields null if the layout root is not a
                    // NativeAdView.
                    val adView = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                        LayoutInflater.from(activity).inflate(
                            R.layout.ad_mob_unified, null, false
                        ) as? NativeAdView
                    } else {

                            LayoutInflater.from(activity).inflate(
                                R.layout.ad_mob_unified_round, null, false
                            ) as? NativeAdView

                    }
                    // If the cast failed, the ad is kept in nativeAd but nothing is attached to
                    // the screen.
                    if (adView != null) {
                        defaultUnifiedNativeAdView(nativeAd1, adView, adsID)
                        // Tagging the view with its ad lets a later delivery find that ad in the
                        // container and destroy it.
                        adView.setTag(R.id.native_ads, nativeAd1)
                        adView.let {
                            val container = parentView.findViewById<FrameLayout>(R.id.native_ads)
                            // Destroys every tagged ad already in the slot except the new one
                            // before the views are removed, so replaced ads do not stay alive.
                            for (i in 0 until container.childCount) {
                                val oldAd = container.getChildAt(i).getTag(R.id.native_ads) as? NativeAd
                                if (oldAd != null && oldAd !== nativeAd1) oldAd.destroy()
                            }
                            container.removeAllViews()
                            container.addView(adView)
                        }
                    }
                }
                // Video creatives start muted.
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true).build()
                    ).build()
                )
                builder.withAdListener(object : AdListener() {
                    // Logs a load failure to tracking and Firebase, then tells the caller through
                    // onAdBannerFailed with a null argument.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.NATIVE,
                            StatusAdsResult.LOAD_FAIL,
                            AdsName.AD_MOB.value,
                            screen
                        )
                        // The message holds both the error's short message and its full string
                        // form.
                        val errorLog = "Native Ads mod onAdFailedToLoad,${loadAdError.message} \n$loadAdError"

                        try{
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                            val bundle = Bundle()
                            bundle.putString("error_debug", "[:0]" + errorLog)
                            firebaseAnalytics.logEvent("debugException_debug", bundle)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        callback?.onAdBannerFailed(null)
                    }

                    // Stops and hides the shimmer placeholder if parentView contains one, then
                    // reports success to tracking and to the caller.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        val shimmerFrameLayout =
                            parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE
                        }
                        val errorLog = "Native Ads mod onAdLoaded"
                        try{
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                            val bundle = Bundle()
                            bundle.putString("error_debug", "[:0]" + errorLog)
                            firebaseAnalytics.logEvent("debugException_debug", bundle)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.NATIVE,
                            StatusAdsResult.LOADED,
                            AdsName.AD_MOB.value,
                            screen
                        )
                        callback?.onAdLoadSuccess(null)
                    }
                })
                // The request is asynchronous; results arrive only through the forNativeAd block
                // and the listener above.
                builder.build().loadAd(AdRequest.Builder().build())
            } else {
                // A blank id, such as an empty or whitespace-only string, is reported as a failure
                // without making any request.
                val errorLog = "Native Ads mod id native null"
                try{
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", "[:0]" + errorLog)
                    firebaseAnalytics.logEvent("debugException_debug", bundle)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                callback?.onAdBannerFailed(null)
            }

        }
    }

    /**
     * Preloads the exit-screen ad into the ConfigAds singleton so showNativeAdExit can show it
     * later. Success is reported only through mAdViewExitAppLoaded, never through the callback;
     * failure calls onAdBannerFailed.
     */
    fun initAdMobExitApp(activity: Activity, adsID: String, callback: AdsEventListener? = null) {
        // Cleared first so that, until this new request loads, showNativeAdExit takes its fallback
        // path instead of showing an older stored view.
        ConfigAds.getInstance().mAdViewExitAppLoaded = false
        val isConnectionAvailable = UtilsAds.isConnectionAvailable(activity)
        val statusRemoveAds =
            BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                "KEY_APP_REMOVE_ADS",
                false
            ) ?: false
        val statusPurchase =
            BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                "KEY_APP_PURCHASE",
                false
            ) ?: false
        val isShow = isConnectionAvailable && !statusRemoveAds && !statusPurchase
        if (isShow) {
            if (adsID.isNotBlank()) {
                // Keeps the previous delivery of this loader so it can be destroyed when a newer
                // ad replaces it.
                var nativeAd: NativeAd? = null
                val builder = AdLoader.Builder(activity, adsID)
                builder.forNativeAd { nativeAd1 ->
                    nativeAd?.destroy()
                    val errorLog = "Native Ads mod, initAdMobExitApp"
                    try{
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", "[:0]" + errorLog)
                        firebaseAnalytics.logEvent("debugException_debug", bundle)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    nativeAd = nativeAd1
                    // Each delivery inflates a new exit view and overwrites the shared reference.
                    // The hard cast throws if the layout root is not a NativeAdView.
                    ConfigAds.getInstance().mAdMobViewExitApp =
                        activity.layoutInflater.inflate(
                            R.layout.ad_mob_unified_exit, null
                        ) as NativeAdView
                    val adView = ConfigAds.getInstance().mAdMobViewExitApp
                     if (adView != null) {
                        defaultUnifiedNativeAdView(nativeAd1, adView, adsID)
                    }
                }
                // Exit ads start muted and ask for multiple images, with an explicit AdChoices
                // placement.
                val videoOptions =
                    VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder()
                    .setAdChoicesPlacement(1)
                    .setRequestMultipleImages(true)
                    .setVideoOptions(videoOptions)
                    .build()
                builder.withNativeAdOptions(adOptions)

                val adLoader =
                    builder.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            val errorLog = "Native Ads mod onAdFailedToLoad,${loadAdError.message} \n$loadAdError"
                            try{
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                                val bundle = Bundle()
                                bundle.putString("error_debug", "[:0]" + errorLog)
                                firebaseAnalytics.logEvent("debugException_debug", bundle)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            callback?.onAdBannerFailed(null)
                            // Failures are tracked under the fixed screen label "exit", not the
                            // screen field.
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.NATIVE,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MOB.value,
                                "exit"
                            )
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // Together with a non-null stored view, this flag is what
                            // showNativeAdExit checks before showing the ad.
                            ConfigAds.getInstance().mAdViewExitAppLoaded = true
                            val errorLog = "Native Ads mod onAdLoaded"
                            try{
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                                val bundle = Bundle()
                                bundle.putString("error_debug", "[:0]" + errorLog)
                                firebaseAnalytics.logEvent("debugException_debug", bundle)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.NATIVE,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MOB.value,
                                "exit"
                            )
                        }
                    }).build()
                // Starts the asynchronous request; nothing is attached to any screen here.
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                // Same blank-id path as in initAdMob: no request, immediate failure callback.
                val errorLog = "Native Ads mod id native null"
                try{
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", "[:0]" + errorLog)
                    firebaseAnalytics.logEvent("debugException_debug", bundle)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                callback?.onAdBannerFailed(null)
            }
        }
    }

    /**
     * Registers revenue tracking for the ad, binds each asset view from the layout, then hands the
     * ad to the NativeAdView. Asset views missing from the layout come back null from findViewById
     * and are skipped by the safe calls below.
     */
    private fun defaultUnifiedNativeAdView(currentNativeAd: NativeAd, adView: NativeAdView, adUnitId: String) {
        // Fires each time the ad reports paid revenue, possibly long after binding.
        currentNativeAd.setOnPaidEventListener { adValue ->
            val value = adValue.valueMicros
            val impressionRevenueAdjust = AdjustAdRevenue("admob_sdk")
            // Adjust takes whole currency units, so micros are divided by one million; for
            // example, 25000 micros becomes 0.025.
            impressionRevenueAdjust.setRevenue((value / 1000000.0), adValue.currencyCode)
            try{
                // TrackingManager gets the raw micros as text plus the precision, the ad unit and
                // the mediation adapter name, or "unknown" when response info is absent. Any
                // exception from it is swallowed, so the Adjust call below still runs.
                TrackingManager.trackingRevAds(
                    adView.context,
                    adValue.valueMicros.toString(), adValue.currencyCode,
                    adValue.precisionType.toString(), adUnitId,
                    currentNativeAd.responseInfo?.mediationAdapterClassName ?: "unknown"
                )
            }catch (e:Exception){

            }
            Adjust.trackAdRevenue(impressionRevenueAdjust)
        }

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.adNative_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.adNative_headline)
        // Each asset role must be registered on the NativeAdView so the SDK can treat those views
        // as parts of the ad.
        adView.bodyView = adView.findViewById(R.id.adNative_body)
        adView.callToActionView = adView.findViewById(R.id.adNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adNative_price)
        adView.starRatingView = adView.findViewById(R.id.adNative_stars)
        adView.storeView = adView.findViewById(R.id.adNative_store)
        adView.advertiserView = adView.findViewById(R.id.adNative_advertiser)

        // The headline is guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = currentNativeAd.headline

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (currentNativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout, so a missing body does not shift the
            // other assets.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = currentNativeAd.body
        }
        if (currentNativeAd.callToAction == null) {
            // A missing call to action hides the button but keeps its space.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = currentNativeAd.callToAction
        }
        // A missing icon uses GONE, so the icon's space collapses, unlike the INVISIBLE cases.
        if (currentNativeAd.icon == null) adView.iconView?.visibility = View.GONE else {
            (adView.iconView as? ImageView)?.setImageDrawable(
                currentNativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        if (currentNativeAd.price == null) {
            // Price, like body, keeps its space when absent.
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as? TextView)?.text = currentNativeAd.price
        }
        // The store view ends up GONE in both branches; its text is set only when the ad has a
        // store value.
        if (currentNativeAd.store == null) adView.storeView?.visibility = View.GONE else {
            adView.storeView?.visibility = View.GONE
            (adView.storeView as? TextView)?.text = currentNativeAd.store
        }
        if (currentNativeAd.starRating == null) {
            // A missing rating hides the RatingBar but keeps its space; when present, a rating
            // such as 4.5 is shown as 4.5f.
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = currentNativeAd.starRating?.toFloat() ?: 5F
            adView.starRatingView?.visibility = View.VISIBLE
        }
        // The advertiser view ends up GONE in both branches; its text is set only when the ad
        // names an advertiser.
        if (currentNativeAd.advertiser == null) adView.advertiserView?.visibility = View.GONE else {
            (adView.advertiserView as TextView).text = currentNativeAd.advertiser
            adView.advertiserView?.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this ad's assets.
        adView.setNativeAd(currentNativeAd)

        // Registers the call-to-action view as the view that confirms a click.
        adView.setClickConfirmingView(adView.callToActionView)
        // Null when the ad has no media content; the callbacks below are attached only when video
        // is present.
        val vc =
            currentNativeAd.mediaContent?.videoController

        // Attach video lifecycle callbacks when the ad has video content.
        if (vc != null && vc.hasVideoContent()) {
            // An anonymous subclass that overrides nothing, so every lifecycle event gets the
            // default empty handling.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                // Everything's already covered by defaults
            }
        }
    }

    /**
     * Shows the exit ad that initAdMobExitApp preloaded into parentView's native_ads FrameLayout.
     * If nothing is ready, it invokes the callback instead, so the caller can go on without an ad.
     */
    fun showNativeAdExit(parentView: ViewGroup,callback:(() -> Unit)?){
        // Both checks are needed because the flag and the stored view are set by separate
        // callbacks of the exit loader.
        if (ConfigAds.getInstance().mAdViewExitAppLoaded && ConfigAds.getInstance().mAdMobViewExitApp != null) {
            val shimmerFrameLayout =
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmer()
                shimmerFrameLayout.visibility = View.GONE
            }
            val container = parentView.findViewById<FrameLayout>(R.id.native_ads)
            // Clears the slot so the exit ad is its only child.
            container.removeAllViews()
            // The same stored view instance is reused on every show, so it is first detached from
            // any previous parent.
            val exitView = ConfigAds.getInstance().mAdMobViewExitApp
            (exitView?.parent as? ViewGroup)?.removeView(exitView)
            // addView would throw if the view still had another parent, which is why it is
            // detached just above.
            container.addView(exitView)
        } else {
            // Runs when the exit ad has not loaded or no view was stored, for example after a
            // failed load or a blank id.
            callback?.invoke()
        }
    }

}
