/*
 * Ten-second countdown for the open ad on the splash, with one-second ticks that do nothing. When
 * it runs out it records a TIME_OUT event for open_ads, logs a Firebase debug event and moves the
 * first-ad flow on without waiting further.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.os.Bundle
import android.os.CountDownTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class OpenAdsTimeoutTimer(private val ads: ConfigAds) : CountDownTimer(10_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        TrackingManager.logEventAds(
            MyAdsApp.context(),
            ActionAdsName.LOAD_OPEN,
            StatusAdsResult.TIME_OUT,
            "open_ads",
            "Splash"
        )
        val buffer: StringBuilder =
            StringBuilder().append("")
                .append("[").append("").append(":")
                .append(0).append("]")
                .append("ConfigAds_ RemoteConfig load open ads timer onFinish")
        val error: String = buffer.toString()
        try {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", error)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // The flag is cleared before handleShowFirstAds so that call sees
        // continueHandleShowFirstAds as false on this timeout path.
        ads.continueHandleShowFirstAds = false
        ads.handleShowFirstAds()
    }

}
