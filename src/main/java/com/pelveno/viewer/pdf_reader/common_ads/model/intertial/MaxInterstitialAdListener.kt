/*
 * Reacts to AppLovin MAX interstitial events for the screen named by param, logging each one
 * through TrackingManager and keeping the shared InterstitialAds state in step. A load resets the
 * retry count and loading flag, and a load failure bumps the retry count and requests a backup ad
 * before iListener hears of it. Display marks the ad as showing, while hide and display failure
 * clear that flag. Load, hide, load failure and display failure are forwarded to iListener, but
 * display and click are not.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import android.app.Activity
import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class MaxInterstitialAdListener(private val activity: Activity, private val param: String, private val ads: InterstitialAds, private val context: Activity) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            AdsName.AD_MAX.value,
            param
        )
        loge("InterstitialAds onAdLoaded MAX:" + param)
        // A successful load resets the count that onAdLoadFailed increments, so retryAttempt
        // counts failures since the last success.
        ads.retryAttempt = 0
        ads.mIsFullADsLoading = false
        ads.iListener.onAdLoaded(param, AdsName.AD_MAX.value)
    }


    override fun onAdDisplayed(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            AdsName.AD_MAX.value,
            param
        )
        loge("InterstitialAds onAdDisplayed MAX:" + param)
        // Stays true until onAdHidden, onAdDisplayFailed or onAdLoadFailed sets it back to false.
        ads.setAdsShowing(true)
    }

    override fun onAdHidden(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.CLOSE,
            AdsName.AD_MAX.value,
            param
        )
        loge("InterstitialAds onAdHidden MAX:" + param)
        ads.setAdsShowing(false)
        ads.iListener.onAdDismiss(param, AdsName.AD_MAX.value)
    }

    override fun onAdClicked(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.CLICKED,
            AdsName.AD_MAX.value,
            param
        )
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            AdsName.AD_MAX.value,
            param
        )
        loge("InterstitialAds onAdLoadFailed MAX:" + param + ",error:" + error)
        // Incremented before loadBackupAds runs, so that call already sees the new count; e.g. a
        // first failure after a success makes it 1.
        ads.retryAttempt += 1
        ads.loadBackupAds(context, param)
        ads.setAdsShowing(false)
        // Reset before onAdFailed so the listener already sees no load in progress.
        ads.mIsFullADsLoading = false
        ads.iListener.onAdFailed(param, AdsName.AD_MAX.value)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            AdsName.AD_MAX.value,
            param
        )
        loge("InterstitialAds onAdDisplayFailed MAX:" + param)
        // Clears the showing flag before the listener learns the display failed.
        ads.setAdsShowing(false)
        ads.iListener.onAdShowFailed(param, AdsName.AD_MAX.value)
    }

    // Sends the message to Firebase Analytics as a debug event
    private fun loge(message: String) {
        val debugMessage = "[:0]$message"
        try {
            // If logging fails, the error is printed rather than rethrown, so a debug message
            // cannot break the ad callback flow.
            val analytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", debugMessage)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
