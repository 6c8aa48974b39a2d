/*
 * Ten-second countdown, ticking each second with no action, that treats the Flurry config load as
 * timed out when it finishes. On finish it records a TIME_OUT ads event, a Firebase debug event
 * and a flow-tracking event, then falls back once to fetching the Flurry config and runs any
 * pending first ad load.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class FlurryTimeoutTimer(private val activity: Activity, private val ads: ConfigAds) :
    CountDownTimer(10_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        TrackingManager.logEventAds(
            MyAdsApp.context(),
            ActionAdsName.LOAD_FLURRY,
            StatusAdsResult.TIME_OUT,
            "Flurry",
            "Splash"
        )
        val buffer: StringBuilder =
            StringBuilder().append("")
                .append("[").append("").append(":")
                .append(0).append("]")
                .append("ConfigAds_ RemoteConfig timer onFinish")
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
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_timeout")
        // mEnableBackupConfig guards the fetch, so a later finish with the flag already set does
        // not fetch again.
        if (!ads.mEnableBackupConfig) {
            ads.mFlurryConfig?.fetchConfig()
            ads.mEnableBackupConfig = true
        }
        // Invoked then nulled, so the pending first load runs at most once from here.
        if (ads.firstLoadAds != null) {
            ads.firstLoadAds?.invoke()
            ads.firstLoadAds = null
        }
    }
}
