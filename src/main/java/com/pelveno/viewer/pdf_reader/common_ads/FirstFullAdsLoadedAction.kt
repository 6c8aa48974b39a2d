/*
 * Handles a loaded first full-screen ad by cancelling the load timer, calling handleShowFirstAds
 * and then logging a debug analytics event.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirstFullAdsLoadedAction(private val ads: ConfigAds) : () -> Unit {
    override fun invoke() {
        // The timer is cancelled before showing, so it cannot expire while handleShowFirstAds
        // runs.
        ads.mTimerLoadAds?.cancel()
        ads.handleShowFirstAds()
        val buffer: StringBuilder =
            StringBuilder().append("")
                .append("[").append("").append(":")
                .append(0).append("]")
                .append("ConfigAds_ getData loadFullAds onAdLoaded, ")
                .append("other")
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
    }
}
