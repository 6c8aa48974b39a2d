package com.pelveno.viewer.pdf_reader.common_ads.model.open_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp

/**
 * Sends a debug message as an analytics event, like LoggerAds.d. Failures are only printed.
 */
internal object DebugLog {
    fun logMessage(eventName: String, message: String) {
        try {
            val bundle = Bundle()
            bundle.putString("error_debug", "[:0]$message")
            FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
