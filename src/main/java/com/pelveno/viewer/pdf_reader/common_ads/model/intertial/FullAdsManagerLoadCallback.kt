/*
 * Receives the result of loading an Ad Manager interstitial for one screen and records it on the
 * shared InterstitialAds object. On failure it clears the stored ad, logs the event and tells
 * iListener. On success it stores the ad, attaches revenue reporting and the full-screen callback,
 * then tells iListener. In both paths mIsFullADsLoading is reset just before the listener is
 * called, so the listener sees the loading state already cleared.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class FullAdsManagerLoadCallback(
    private val ads: InterstitialAds,
    private val context: Context,
    private val screen: String
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Clears any ad kept from an earlier load, so the shared field holds nothing after a
        // failed attempt.
        ads.mAdManagerInterstitialAd = null
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            AdsName.AD_MANAGER.value,
            screen
        )
        loge("InterstitialAds onAdFailed ${AdsName.AD_MANAGER.value} error:" + adError + " ")
        // Reset before onAdFailed so the listener already sees that no load is in progress.
        ads.mIsFullADsLoading = false
        ads.iListener.onAdFailed(screen, AdsName.AD_MANAGER.value)
    }

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        ads.mAdManagerInterstitialAd = interstitialAd
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            AdsName.AD_MANAGER.value,
            screen
        )
        interstitialAd.let {
            it.setOnPaidEventListener { adValue ->
                val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                // Revenue arrives in micros, and dividing by one million gives currency units,
                // e.g. 1500000 micros becomes 1.5.
                adRevenue.setRevenue(
                    adValue.valueMicros.toDouble() / 1000000.0,
                    adValue.currencyCode
                )
                val adUnitId: String = interstitialAd.adUnitId
                val responseInfo = interstitialAd.responseInfo
                // This may be null, and it is reported as "unknown" below.
                val networkName = responseInfo.mediationAdapterClassName
                // Any exception from the tracking call is swallowed so the Adjust revenue report
                // after it still runs.
                try {
                    TrackingManager.trackingRevAds(
                        context,
                        adValue.valueMicros.toString(),
                        adValue.currencyCode,
                        adValue.precisionType.toString(),
                        adUnitId,
                        networkName ?: "unknown"
                    )
                } catch (e: Exception) {
                }
                Adjust.trackAdRevenue(adRevenue)
            }
        }
        // Runs after the ad is stored, so show and dismiss events for this ad reach
        // InterstitialAdsManagerCallback.
        ads.mAdManagerInterstitialAd?.fullScreenContentCallback =
            InterstitialAdsManagerCallback(ads, screen, context)
        // Cleared only after the content callback is attached, so when onAdLoaded runs the ad is
        // both stored and wired for show events.
        ads.mIsFullADsLoading = false
        ads.iListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)

    }

    // Sends the message to Firebase Analytics as a debug event
    private fun loge(message: String) {
        val debugMessage = "[:0]$message"
        try {
            // If getting Firebase Analytics or logging the event fails, the error is only printed,
            // so debug logging never throws out of an ad callback.
            val analytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", debugMessage)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
