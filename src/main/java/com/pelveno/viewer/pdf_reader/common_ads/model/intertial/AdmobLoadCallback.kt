/*
 * Handles the outcome of an AdMob interstitial load and the later life of the loaded ad, writing
 * results back into the shared InterstitialAds object. A failed load clears the loading flag,
 * starts the backup load, tells iListener and drops the stored ad. A successful load stores the
 * ad, hooks paid-event revenue tracking, attaches the full-screen callback and only then tells
 * iListener. Every event also goes to TrackingManager under screen, most also send a Firebase
 * debug event, and revenue goes to both TrackingManager and Adjust.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import android.app.Activity
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

/**
 * context receives the tracking and logging calls, while activity is only handed to revenue
 * tracking; both must be Activities and may be the same one.
 */
class AdmobLoadCallback(private val ads: InterstitialAds, private val screen: String,
    private val context: Activity,
    private val activity: Activity) : InterstitialAdLoadCallback() {
    /**
     * Runs when AdMob returns no ad; the steps hand off to the backup source and leave the shared
     * state with no AdMob ad stored.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

        val message = "InterstitialAds onAdFailedToLoad: Admob ${loadAdError.message}\n$loadAdError"
        val prefix = "["
        val suffix = "]"
        val separator = ":"
        val lineNum = "0"
        // With these fixed pieces the debug text always starts with "[:0]", e.g.
        // "[:0]InterstitialAds onAdFailedToLoad: Admob ..." followed by the full error on a new
        // line.
        val debug = "$prefix$separator$lineNum$suffix$message"
        // A Firebase failure is only printed, so the tracking and state updates below still run.
        try {
            FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                "debugException_debug",
                Bundle().apply { putString("error_debug", debug) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TrackingManager.logEventAds(
            context, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.value, screen
        )
        ads.mIsFullADsLoading = false
        // The backup load is started before iListener hears of the failure.
        ads.loadBackupAds(context, screen)
        ads.iListener.onAdFailed(screen, AdsName.AD_MOB.value)
        // The stored ad is cleared last, after the listener has been notified.
        ads.objectLoadAdmob = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored first so the paid listener below is attached to the stored instance.
        ads.objectLoadAdmob = interstitialAd
        // Each paid event hands its value to trackPaidEvent together with activity and this ad.
        ads.objectLoadAdmob?.setOnPaidEventListener(OnPaidEventListener { revenue ->
            trackPaidEvent(activity, interstitialAd, revenue)
        })
        val message = "InterstitialAds onAdLoaded: $screen"
        val prefix = "["
        val suffix = "]"
        val separator = ":"
        val lineNum = "0"
        val debug = "$prefix$separator$lineNum$suffix$message"
        try {
            FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                "debugException_debug",
                Bundle().apply { putString("error_debug", debug) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TrackingManager.logEventAds(
            context, ActionAdsName.FULL, StatusAdsResult.LOADED, AdsName.AD_MOB.value, screen
        )
        // Attached before iListener.onAdLoaded, so a show started inside that call reports its
        // dismiss.
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            // The showing state is reset before iListener.onAdDismiss, so the listener already
            // sees the ads as not showing.
            override fun onAdDismissedFullScreenContent() {
                ads.setAdsShowing(false)
                ads.iListener.onAdDismiss(screen, AdsName.AD_MOB.value)
                val message = "InterstitialAds onAdDismissedFullScreenContent: Admob "
                val prefix = "["
                val suffix = "]"
                val separator = ":"
                val lineNum = "0"
                val debug = "$prefix$separator$lineNum$suffix$message"
                try {
                    FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                        "debugException_debug",
                        Bundle().apply { putString("error_debug", debug) }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MOB.value,
                    screen
                )
            }

            // Reports a show failure to the listener and tracking; only the Firebase text carries
            // the AdError.
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                ads.iListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MOB.value, screen
                )

                val message =
                    "InterstitialAds onAdFailedToShowFullScreenContent ${AdsName.AD_MOB.value} error:$error "
                val prefix = "["
                val suffix = "]"
                val separator = ":"
                val lineNum = "0"
                val debug = "$prefix$separator$lineNum$suffix$message"
                try {
                    FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                        "debugException_debug",
                        Bundle().apply { putString("error_debug", debug) }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Impressions go only to TrackingManager, with no listener call and no Firebase debug
            // event.
            override fun onAdImpression() {
                TrackingManager.logEventAds(
                    context, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.value, screen
                )
            }

            override fun onAdShowedFullScreenContent() {
                val message = "InterstitialAds onAdShowedFullScreenContent: Admob "
                val prefix = "["
                val suffix = "]"
                val separator = ":"
                val lineNum = "0"
                val debug = "$prefix$separator$lineNum$suffix$message"
                try {
                    FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                        "debugException_debug",
                        Bundle().apply { putString("error_debug", debug) }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                TrackingManager.logEventAds(
                    context, ActionAdsName.FULL, StatusAdsResult.SHOWED, AdsName.AD_MOB.value, screen
                )
            }
        }
        // Loading ends only after the ad and its callbacks are in place, then iListener.onAdLoaded
        // is told the ad came from AdMob.
        ads.mIsFullADsLoading = false
        ads.iListener.onAdLoaded(screen, AdsName.AD_MOB.value)
    }

    companion object {

        /**
         * Sends one paid event to TrackingManager with the raw micros value and to Adjust with the
         * value in currency units.
         */
        private fun trackPaidEvent(activity: Activity, adMobInterAd: InterstitialAd, adValue: AdValue) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // Micros become units by dividing by one million: valueMicros 25000 gives 0.025 in
            // currencyCode.
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            val adUnitId = adMobInterAd.adUnitId
            // When no mediation adapter class name is present, the network is reported as
            // "unknown".
            val adNetwork = adMobInterAd.responseInfo.mediationAdapterClassName ?: "unknown"
            // Any exception from TrackingManager is discarded, so the Adjust revenue call below
            // still runs.
            try {
                TrackingManager.trackingRevAds(
                    activity,
                    adValue.valueMicros.toString(),
                    adValue.currencyCode,
                    adValue.precisionType.toString(),
                    adUnitId,
                    adNetwork
                )
            } catch (e: Exception) {
            }
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
}
