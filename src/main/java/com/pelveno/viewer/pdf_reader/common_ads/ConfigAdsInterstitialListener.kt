/*
 * Handles interstitial ad load, show and dismiss callbacks for ConfigAds, reading and writing its
 * shared state. A load for a start screen cancels the startup load timer and hands over to
 * handleShowFirstAds. Failures clear the showing flag. Dismissal may reload that screen's ad,
 * stamps the full-ad and open-ad times, and runs the exit, full-dismiss and splash-dismiss actions
 * in that order, each at most once.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity

import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

internal class ConfigAdsInterstitialListener(
    private val configAds: ConfigAds,
    private val activity: Activity,
) : LoadAdsListener {

    override fun onAdLoaded(param: String, typeAds: String) {
        // Because && binds tighter than ||, a START_CUSTOM load triggers this path whatever
        // firstAdsType is, while START also needs firstAdsType to equal FULL_AD.
        if (configAds.firstAdsType == AdsType.FULL_AD.value && param == ScreenAds.START.value ||
            param == ScreenAds.START_CUSTOM.value
        ) {
            configAds.mTimerLoadAds?.cancel()
            configAds.handleShowFirstAds()
        }
        logDebugEvent("ConfigAds_ getData loadFullAds onAdLoaded, $param")
    }

    override fun onAdShowFailed(param: String, typeAds: String) {
        configAds.mIsFullAdsShowingAds = false
        logDebugEvent("ConfigAds_ getData loadFullAds onAdFailed, $param")
    }

    override fun onAdFailed(param: String, typeAds: String) {
        configAds.mIsFullAdsShowingAds = false
        logDebugEvent("ConfigAds_ getData loadFullAds onAdFailed, $param")
    }

    override fun onAdDismiss(param: String, typeAds: String) {
        val fullAdsDetails: FullAdsDetails? =
            configAds.mFullAdDto?.fullAdsDetails?.find { it.screenName == param }
        // find matches on screenName == param, so the reload key equals param whether or not a
        // details entry exists.
        if (configAds.mNeedToReloadAds) {
            configAds.loadFullAds(activity, fullAdsDetails?.screenName ?: param)
        }
        configAds.mLastTimeShowFullAds = System.currentTimeMillis()
        // Both timestamps get the same value, so a dismissed full ad also counts as the latest
        // open ad.
        configAds.mLastTimeShowOpenAds = configAds.mLastTimeShowFullAds
        // Each one-shot action is nulled right after it runs, so a later dismissal cannot fire it
        // again.
        configAds.adsExitAdsAction?.action?.invoke()
        configAds.adsExitAdsAction = null
        // The exit action above runs while mIsFullAdsShowingAds is still true; the flag clears
        // only afterwards.
        configAds.mIsFullAdsShowingAds = false
        configAds.onFullAdsDismiss?.action?.invoke()
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke()
        configAds.onSplashAdsDismiss = null
        LoggerAds.d("ConfigAds_ getData reload: type=$typeAds")
        LoggerAds.d("ConfigAds_ getData loadFullAds onAdDismiss")
    }
}
