/*
 * Loads one native banner per call through the Ad Manager AdLoader and shows it in the given
 * container. When an ad arrives, the ad held from an earlier delivery is destroyed and the new one
 * is kept. The new ad is inflated into one of two banner layouts, wired for paid-event revenue
 * reporting and swapped into the container. Load success and failure go to TrackingManager under
 * the caller's screen name, then to the optional listener.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

/**
 * The Ad Manager counterpart of NBannerAM: a native banner requested with an AdManagerAdRequest,
 * rendered into the container, with the last rendered ad kept in mCurrentNativeAd.
 */
class NBannerAdsManager {
    var mCurrentNativeAd: NativeAd? = null

    /**
     * screen only labels the tracking events; listener may be null, in which case load results are
     * logged and nobody else is told.
     */
    fun loadNativeAdManager(
        activity: Activity,
        container: ViewGroup,
        idAds: String,
        screen: String,
        listener: AdsEventListener? = null,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    ) {
        val builder = AdLoader.Builder(activity, idAds)
        builder.forNativeAd { nativeAd ->
            mCurrentNativeAd?.destroy()
            // Keeping the ad lets the next delivery destroy it, so a second load through the same
            // manager frees the banner of the first.
            mCurrentNativeAd = nativeAd
            // NORMAL_LAYOUT picks admod_native_banner_layout; any other layout type gets the
            // _round layout.
            val layout = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) R.layout.admod_native_banner_layout
            else R.layout.admod_native_banner_layout_round
            // Inflated without a parent; the cast requires the layout's root to be a NativeAdView.
            val nativeAdView = LayoutInflater.from(activity).inflate(layout, null, false) as NativeAdView
            nativeAd.setOnPaidEventListener { adValue ->
                val adRevenue = AdjustAdRevenue("admob_sdk")
                // Revenue arrives in micros: 2500000 micros becomes 2.5 in currencyCode for the
                // revenue tracker, while TrackingManager gets the raw micros as text.
                adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
                TrackingManager.trackingRevAds(
                    activity, adValue.valueMicros.toString(), adValue.currencyCode,
                    adValue.precisionType.toString(), idAds,
                    nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown"
                )
                Adjust.trackAdRevenue(adRevenue)
            }
            nativeAdView.setNativeAd(nativeAd)
            // Clearing first leaves the container holding only this banner, replacing whatever it
            // showed before.
            container.removeAllViews()
            container.addView(nativeAdView)
        }
        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        )
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MANAGER.value, screen)
                listener?.onAdBannerFailed(container)
            }

            override fun onAdLoaded() {
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE_BANNER, StatusAdsResult.LOADED, AdsName.AD_MANAGER.value, screen)
                listener?.onAdLoadSuccess(container)
            }
        }).build().loadAd(AdManagerAdRequest.Builder().build())
    }
}
