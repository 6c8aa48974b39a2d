/*
 * Reports debug and error messages to Firebase Analytics as events that carry the tagged message
 * as one string parameter. d and e differ only in the event name and parameter key. Both need
 * MyAdsApp.context() to be available, and any failure is printed rather than rethrown.
 */
package com.pelveno.viewer.pdf_reader.common_ads.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp

object LoggerAds {

    fun d(message: String) {
        var error = ""
        error += message.createLog()
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val config = Bundle()
            config.putString("error_debug", error)
            mFirebaseAnalytics.logEvent("debugException_debug", config)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun e(message: String) {
        var error = ""
        error += message.createLog()
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val config = Bundle()
            config.putString("error_message", error)
            mFirebaseAnalytics.logEvent("debugException_exception", config)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Prefixes the message with a "[file:line]" style tag
    fun String.createLog(): String {
        val buffer = StringBuilder()
        // The tag is built from constants only, so every message receives the same prefix.
        buffer.append("[").append("").append(":").append(0).append("]")
        buffer.append(this)
        return buffer.toString()
    }

}
