/*
 * Reports the full-screen life of an Ad Manager interstitial, tagged with screen, to three places:
 * the shared InterstitialAds listener, a Firebase debug event and TrackingManager. Dismissal
 * resets the showing state on ads before anything else, only show failure and dismissal notify
 * iListener, and impressions reach only TrackingManager. Each Firebase call sits in its own try
 * block, so a logging failure is printed and the tracking call that follows still happens.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class InterstitialAdsManagerCallback(private val ads: InterstitialAds, private val screen: String, private val context: Context) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Resetting the showing state first means iListener.onAdDismiss already sees the ad as not
        // showing.
        ads.setAdsShowing(false)
        ads.iListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)
        val message = "InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER "
        val prefix = "["
        val suffix = "]"
        val separator = ":"
        val lineNum = "0"
        // The debug text is "[:0]" followed by the message, e.g. "[:0]InterstitialAds
        // onAdDismissedFullScreenContent: AD_MANAGER ".
        val debug = "$prefix$separator$lineNum$suffix$message"
        try {
            FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(
                "debugException_debug",
                Bundle().apply { putString("error_debug", debug) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TrackingManager.logEventAds(context, ActionAdsName.FULL, StatusAdsResult.CLOSE, AdsName.AD_MANAGER.value,screen)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Here the listener is told before either log, and the AdError's text is carried only in
        // the Firebase message.
        ads.iListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
        val message = "InterstitialAds onAdFailedToShowFullScreenContent ${AdsName.AD_MANAGER.value} error:$error "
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

        TrackingManager.logEventAds(context, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.value,screen)
    }

    /**
     * Impressions reach only TrackingManager, with no listener call or Firebase event.
     */
    override fun onAdImpression() {
        TrackingManager.logEventAds(context, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, AdsName.AD_MANAGER.value,screen)
    }

    /**
     * Showing is reported only to Firebase and tracking; iListener receives no call for it.
     */
    override fun onAdShowedFullScreenContent() {
        val message = "InterstitialAds onAdShowedFullScreenContent: AD_MANAGER "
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

        TrackingManager.logEventAds(context, ActionAdsName.FULL, StatusAdsResult.SHOWED, AdsName.AD_MANAGER.value, screen)
    }
}
