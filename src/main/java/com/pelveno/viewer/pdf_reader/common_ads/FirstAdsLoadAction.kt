/*
 * Starts the first ad load: it clears ConfigAds.firstLoadAds, restarts the load timer, logs a
 * debug analytics event, then branches on firstAdsType. For the full-ad type it loads an
 * interstitial for the START screen with callbacks that either continue or fail the first-ad flow;
 * otherwise it waits 500 ms on the main thread, loads the ad order types and then calls
 * handleShowFirstAds.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds

class FirstAdsLoadAction(private val ads: ConfigAds, private val activity: Activity) :
    () -> Unit {
    override fun invoke() {
        // Cleared first so callers that check firstLoadAds, such as the Flurry timeout, do not run
        // it again.
        ads.firstLoadAds = null

        ads.cancelCountDown()
        ads.mTimerLoadAds?.start()
        val buffer: StringBuilder = StringBuilder().append("").append("[")
            .append("").append(":")
            .append(0).append("]")
            .append("ConfigAds_ getData ").append("firstLoadAds")
        val error: String = buffer.toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        if (ads.firstAdsType == AdsType.FULL_AD.value) {
            ads.mInterstitialAds?.loadFullFirstAds(
                activity,
                ScreenAds.START,
                ads.mFullAdDto,
                FirstFullAdsLoadedAction(ads),
                FirstFullAdsFailedAction(ads)
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                run {
                    ads.loadOrderTypes {
                        ads.handleShowFirstAds()
                    }
                }
            }, 500)

        }
    }
}
