/*
 * Turns a backup interstitial's load, load-failure, show-failure and dismiss callbacks into
 * Firebase Analytics debugException_debug events whose error_debug text names the callback. Only
 * dismissal touches shared ConfigAds state: it may reload the full-screen ad for the screen,
 * stamps the last-show times, and runs then clears the pending exit, full-ad-dismiss and
 * splash-dismiss callbacks. The activity is kept only for that reload.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadAdsListener

class BackupInterstitialAdsListener(private val ads: ConfigAds, private val activity: Activity) : LoadAdsListener {
    override fun onAdLoaded(param: String, typeAds: String) {
        // With param "home" the message is "[:0]ConfigAds_ getData BackupInterstitialAds
        // onAdLoaded, home"; the empty appends add nothing.
        val buffer = StringBuilder()
        buffer.append("").append("[").append("").append(":")
            .append(0).append("]")
            .append("ConfigAds_ getData BackupInterstitialAds onAdLoaded, ")
            .append(param)
        val error = buffer.toString()
        // Exceptions from analytics are printed and swallowed so logging cannot break the ad
        // callback.
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onAdFailed(param: String, typeAds: String) {
        val buffer = StringBuilder()
        buffer.append("").append("[").append("").append(":")
            .append(0).append("]")
            .append("ConfigAds_ getData BackupInterstitialAds onAdFailed, ")
            .append(param)
        val error = buffer.toString()
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onAdShowFailed(param: String, typeAds: String) {
        val buffer = StringBuilder()
        buffer.append("").append("[").append("").append(":")
            .append(0).append("]")
            .append("ConfigAds_ getData BackupInterstitialAds onAdFailed, ")
            .append(param)
        val error = buffer.toString()
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onAdDismiss(param: String, typeAds: String) {
        // Matches param against each configured screenName; with no DTO, no details or no match,
        // the reload uses param itself.
        val suitableScreenName = ads.mFullAdDto?.fullAdsDetails?.find {
            return@find it.screenName == param
        }
        // The reload comes before the timestamps and callbacks below.
        if (ads.mNeedToReloadAds) {
            ads.loadFullAds(activity, suitableScreenName?.screenName ?: param)
        }
        // Both last-show times get this one instant, so the full-ad and open-ad intervals both
        // count from this dismissal.
        ads.mLastTimeShowFullAds = System.currentTimeMillis()
        ads.mLastTimeShowOpenAds = ads.mLastTimeShowFullAds
        // Each callback is invoked then nulled so it fires at most once; the exit action still
        // sees mIsFullAdsShowingAds true, while the two dismiss callbacks see it false.
        ads.adsExitAdsAction?.action?.invoke()
        ads.adsExitAdsAction = null
        ads.mIsFullAdsShowingAds = false
        ads.onFullAdsDismiss?.action?.invoke()
        ads.onFullAdsDismiss = null
        ads.onSplashAdsDismiss?.action?.invoke()
        ads.onSplashAdsDismiss = null
        val buffer = StringBuilder()
        buffer.append("").append("[").append("").append(":")
            .append(0).append("]")
            .append("ConfigAds_ getData BackupInterstitialAds onAdDismiss, ")
            .append("reload: type=").append(typeAds)
        val error = buffer.toString()
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

}
