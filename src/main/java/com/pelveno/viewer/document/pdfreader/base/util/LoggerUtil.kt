/*
 * Sends log messages to Firebase Analytics as events rather than to Logcat. e and d build the same
 * prefixed text and differ only in the bundle key and event name. The prefix comes from the
 * object's shared className, methodName and lineNumber fields, which getMethodNames fills from a
 * stack trace. Any failure while logging is printed and swallowed.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp

object LoggerUtil {
    private var className = ""
    private var methodName = ""
    private var lineNumber = 0
    /**
     * Example: methodName "load", lineNumber 12 and log "boom" give "[load:12]boom".
     */
    private fun createLog(log: String): String {
        val buffer = StringBuffer()
        buffer.append("[")
        buffer.append(methodName)
        buffer.append(":")
        buffer.append(lineNumber)
        buffer.append("]")
        buffer.append(log)
        return buffer.toString()
    }

    @JvmStatic
    fun e(message: String) {
        val msg = className + createLog(message)
        try {
            val logBundle = Bundle()
            logBundle.putString("error_message", msg)

            FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent("debugException_exception", logBundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun d(message: String) {
        val msg = className + createLog(message)
        try {
            val logBundle = Bundle()
            logBundle.putString("error_debug", msg)
            FirebaseAnalytics.getInstance(
                MyAdsApp.context()
            ).logEvent("debugException_debug", logBundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMethodNames(sElements: Array<StackTraceElement>) {
        className = sElements[1].fileName
        methodName = sElements[1].methodName
        lineNumber = sElements[1].lineNumber
    }
}
