/*
 * Loads one AdMob native ad per call, binds its assets into an inflated banner layout and replaces
 * the caller's container contents with it. loadNativeAdmob builds an AdLoader with muted video and
 * a listener that forwards lifecycle events to TrackingManager and the optional AdsEventListener.
 * When an ad arrives, the forNativeAd callback calls populateNativeAdView. That method registers
 * the asset views and a paid-event listener, and the listener reports revenue through
 * trackPaidEvent. The shared mCurrentNativeAd field is overwritten by every render, and Firebase
 * debug events are logged on render, load and failure.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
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
import java.util.Objects

class NBannerAM {
    /**
     * The last ad rendered by any call on this instance. It is null until the first successful
     * render.
     */
    var mCurrentNativeAd: NativeAd? = null
    /**
     * Returns at once; everything after loadAd happens in SDK callbacks. A fresh loader, request
     * and listener are built on every call, so repeated calls on one instance run independently
     * and share only mCurrentNativeAd. With listener left null, events are only tracked and the
     * caller gets no success or failure signal.
     */
    fun loadNativeAdmob(
        activity: Activity,
        relativeLayout: ViewGroup,
        idAds: String,
        screen: String,
        listener: AdsEventListener? = null,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    ) {
        // Local to this call, so it tracks only ads delivered by this call's loader. It is
        // separate from mCurrentNativeAd, which other calls also overwrite.
        var mNativeAd: NativeAd? = null
        val builder = AdLoader.Builder(activity, idAds)
        builder.forNativeAd { nativeAd: NativeAd ->
            try {
                // Releases the ad this loader delivered before, if any. On the first delivery the
                // value is null and nothing is destroyed.
                mNativeAd?.destroy()
                mNativeAd = nativeAd
                // If two loads run at once, this holds whichever ad rendered last, not whichever
                // was requested last.
                mCurrentNativeAd = nativeAd

                // Any layoutType other than NORMAL_LAYOUT gets the round layout. If a layout root
                // is not a NativeAdView, the cast throws and the outer catch leaves the container
                // unchanged.
                val nativeAdView: NativeAdView = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                    LayoutInflater.from(activity).inflate(
                        R.layout.admod_native_banner_layout, null, false) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(
                        R.layout.admod_native_banner_layout_round, null, false) as NativeAdView
                }

                // Binding happens before the view is attached, so the container never shows an
                // unbound ad view.
                populateNativeAdView(
                    nativeAd, nativeAdView, idAds
                )
                // Clearing first leaves the container with exactly one child, the new ad view,
                // whatever placeholder or earlier ad it held.
                relativeLayout.removeAllViews()
                relativeLayout.addView(nativeAdView)
                // The render, loaded and failure paths all log under the same event name and
                // bundle key, so they are told apart only by this message suffix.
                val sb: String =
                    "[" + "" + ":" + 0 + "]" + "NativeBanner_Admob_onUnifiedNativeAdLoaded"

                // Analytics failures are printed and swallowed here so they cannot reach the outer
                // catch after the ad is already shown.
                try {
                    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle: Bundle = Bundle()
                    bundle.putString("error_debug", sb)
                    firebaseAnalytics.logEvent(
                        "debugException_debug",
                        bundle
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Any failure while inflating or binding is only printed. mCurrentNativeAd has
                // already been set to the new ad, and the container keeps whatever it held before.
                e.printStackTrace()
            }
        }

        // Video assets start muted. No other video or native options are set.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        // Each callback records the event under NATIVE_BANNER and the AdMob name, tagged with the
        // screen passed to this call.
        val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.CLICKED, AdsName.AD_MOB.value, screen)
                }

                override fun onAdClosed() {
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.CLOSE, AdsName.AD_MOB.value, screen)
                }

                // After tracking and the debug log, which includes the LoadAdError text, the
                // container is handed back through onAdBannerFailed. The container itself is not
                // cleared here.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.value, screen)
                    val str = StringBuffer().append("[").append("").append(":").append(0).append("]").append("NativeBanner_Admob_onAdFailedToLoad: ").append(loadAdError).toString()

                    try {
                        val firebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle: Bundle = Bundle()
                        bundle.putString("error_debug", str)
                        firebaseAnalytics.logEvent(
                            "debugException_debug",
                            bundle
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    listener?.onAdBannerFailed(relativeLayout)
                }

                override fun onAdImpression() {
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.value, screen)
                }

                // The caller receives the same container it passed in through onAdLoadSuccess. The
                // debug log follows, so a throwing listener would skip it.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.value, screen)
                    listener?.onAdLoadSuccess(relativeLayout)
                    val sb: String =
                        "[" + "" + ":" + 0 + "]" + "NativeBanner_Admob_onAdLoaded"

                    try {
                        val firebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle: Bundle = Bundle()
                        bundle.putString("error_debug", sb)
                        firebaseAnalytics.logEvent(
                            "debugException_debug",
                            bundle
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdOpened() {
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.SHOWED, AdsName.AD_MOB.value, screen)
                }
            }).build()
        // A default request with no extras; a single ad is requested.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Views are registered with the NativeAdView first, then filled. A missing text or image asset
     * turns its view INVISIBLE, which keeps its layout space, except the icon, which becomes GONE
     * and collapses. setNativeAd runs last, once every view is bound.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, nativeAdView: NativeAdView, idAds: String) {
        // The listener captures the view and unit id so each paid event can be reported with the
        // context and idAds of this render.
        nativeAd.setOnPaidEventListener { adValue ->
            trackPaidEvent(
                nativeAdView, idAds, nativeAd, adValue
            )
        }
        val mediaView = nativeAdView.findViewById<View>(R.id.adAMNative_media)
        // If the layout lacks the media id, this throws NullPointerException with the given
        // message. The exception is caught in loadNativeAdmob's callback, so the ad is not shown.
        Objects.requireNonNull(
            mediaView,
            "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView"
        )
        nativeAdView.mediaView = mediaView as MediaView
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.adAMNative_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.adAMNative_body)
        nativeAdView.callToActionView =
            nativeAdView.findViewById(R.id.adAMNative_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adAMNative_app_icon)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.adAMNative_price)
        nativeAdView.starRatingView =
            nativeAdView.findViewById(R.id.adAMNative_stars)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.adAMNative_store)
        nativeAdView.advertiserView =
            nativeAdView.findViewById(R.id.adAMNative_advertiser)
        val headlineView = nativeAdView.headlineView
        // The type checks skip assigning content when a view is missing or of another class,
        // rather than throwing. The same pattern holds for every asset below.
        if (headlineView is TextView) {
            headlineView.text = nativeAd.headline
        }
        if (nativeAd.body == null) {
            nativeAdView.bodyView?.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView?.visibility = View.VISIBLE
            val bodyView = nativeAdView.bodyView
            if (bodyView is TextView) {
                bodyView.text = nativeAd.body
            }
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView?.visibility = View.VISIBLE
            val callToActionView = nativeAdView.callToActionView
            if (callToActionView is TextView) {
                callToActionView.text = nativeAd.callToAction
            }
        }
        if (nativeAd.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            val iconView = nativeAdView.iconView
            if (iconView is ImageView) {
                iconView.setImageDrawable(nativeAd.icon?.drawable)
            }
            nativeAdView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            nativeAdView.priceView?.visibility = View.INVISIBLE
        } else {
            nativeAdView.priceView?.visibility = View.VISIBLE
            val priceView = nativeAdView.priceView
            if (priceView is TextView) {
                priceView.text = nativeAd.price
            }
        }
        if (nativeAd.store == null) {
            nativeAdView.storeView?.visibility = View.INVISIBLE
        } else {
            nativeAdView.storeView?.visibility = View.VISIBLE
            val storeView = nativeAdView.storeView
            if (storeView is TextView) {
                storeView.text = nativeAd.store
            }
        }
        if (nativeAd.starRating == null) {
            nativeAdView.starRatingView?.visibility = View.INVISIBLE
        } else {
            val starRatingView = nativeAdView.starRatingView
            if (starRatingView is RatingBar) {
                // The asset is non-null on this branch, so the rating is normally its value as a
                // float, for example 4.5 becoming 4.5f. The 5.0f fallback applies only if the
                // asset reads null here.
                starRatingView.rating =
                    nativeAd.starRating?.toFloat() ?: 5.0f
            }
            nativeAdView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView?.visibility = View.INVISIBLE
        } else {
            val advertiserView = nativeAdView.advertiserView
            if (advertiserView is TextView) {
                advertiserView.text = nativeAd.advertiser
            }
            nativeAdView.advertiserView?.visibility = View.VISIBLE
        }
        // Must follow the view registration above so the SDK can attach click and impression
        // handling to the registered views.
        nativeAdView.setNativeAd(nativeAd)
        val videoController: VideoController? = nativeAd.mediaContent?.videoController
        if (videoController != null && videoController.hasVideoContent()) {
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        }
    }

    companion object {
        /**
         * Reports one paid event to two sinks: TrackingManager with raw string values, and Adjust
         * with the converted revenue.
         */
        private fun trackPaidEvent(
            nativeAdView: NativeAdView,
            idAds: String,
            nativeAd: NativeAd,
            adValue: AdValue
        ) {
            // The Adjust source is fixed as "admob_sdk". For example, valueMicros of 1,500,000
            // becomes revenue 1.5 in adValue's currency.
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros is reported in micro units of the currency
            adRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1000000.0,
                adValue.currencyCode
            )
            val context = nativeAdView.context
            val responseInfo = nativeAd.responseInfo
            // Null when the ad has no response info or no adapter name. In either case it becomes
            // "unknown" before being passed to TrackingManager.
            var mediationAdapterClassName = if (responseInfo == null) {
                null
            } else {
                responseInfo.mediationAdapterClassName
            }
            // Exceptions from the TrackingManager step are swallowed silently, so Adjust tracking
            // below still runs.
            try {
                // Passed in raw micros, not divided. For example, 1500000 is sent as the string
                // "1500000", unlike the Adjust value above.
                val valueMicros = adValue.valueMicros.toString()
                val currencyCode = adValue.currencyCode
                val precisionType = adValue.precisionType.toString()
                if (mediationAdapterClassName == null) {
                    mediationAdapterClassName = "unknown"
                }
                TrackingManager.trackingRevAds(
                    context, valueMicros, currencyCode, precisionType, idAds,
                    mediationAdapterClassName
                )
            } catch (e: Exception) {
            }
            Adjust.trackAdRevenue(adRevenue)
        }
    }
}
