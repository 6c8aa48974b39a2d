/*
 * Handles a failed first full-screen ad load: clears the showing flag, cancels the load timer,
 * fires and clears the splash-dismiss callback, hands off to handleShowFullAdsFail and logs a
 * debug analytics event.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirstFullAdsFailedAction(private val ads: ConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mIsFullAdsShowingAds = false
        // Cancelled so the load timer does not finish after the failure has been handled.
        ads.mTimerLoadAds?.cancel()
        ads.onSplashAdsDismiss?.action?.invoke()
        ads.onSplashAdsDismiss = null
        ads.handleShowFullAdsFail()
        val buffer: StringBuilder =
            StringBuilder().append("")
                .append("[").append("").append(":")
                .append(0).append("]")
                .append("ConfigAds_ getData loadFullAds onAdFailed, ")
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
