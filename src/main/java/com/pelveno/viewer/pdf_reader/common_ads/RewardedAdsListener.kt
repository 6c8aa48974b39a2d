/*
 * Only rewarded-ad load success and load failure are reported, each as a fixed message sent to
 * Firebase Analytics as a debug event. Show failures and dismissals produce nothing. The params
 * and ad type are not included in the logged text.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadAdsListener

internal class RewardedAdsListener(
    private val configAds: ConfigAds,
    private val activity: Activity,
) : LoadAdsListener {
    override fun onAdLoaded(param: String, typeAds: String) {
        logDebugException("ConfigAds_ RewardAdLoaded")
    }

    override fun onAdFailed(param: String, typeAds: String) {
        logDebugException("ConfigAds_ RewardAdFailed")
    }

    override fun onAdShowFailed(param: String, typeAds: String) {
    }

    override fun onAdDismiss(param: String, typeAds: String) {
    }

    // Reports the message to Firebase Analytics as a debug event
    private fun logDebugException(message: String) {
        // The prefix is built only from constant pieces, so every event gets the same bracketed
        // prefix ahead of the message.
        val buffer = StringBuffer().append("[").append("").append(":").append(0).append("]")
        val errorText = "" + buffer.append(message).toString()
        // Any exception from getting the analytics instance or logging is caught and printed, so a
        // logging failure never escapes into the ad callback.
        try {
            val analytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", errorText)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
