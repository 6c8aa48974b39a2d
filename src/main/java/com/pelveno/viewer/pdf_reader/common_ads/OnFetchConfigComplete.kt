/*
 * Runs after a remote config fetch: it logs a debug event, runs loadRemoteConfigData on the IO
 * dispatcher and waits for it, then clears onFetchConfig. It logs again and schedules
 * openAdsSplashWhenFirstAppOpen on the main thread, only after the load has returned.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConfigAds.onFetchConfigComplete(context: Context) {
    try {
        // Log event
        FirebaseAnalytics.getInstance(MyAdsApp.context()).also { analytics ->
            val bundle = Bundle().apply {
                // Set log message to the bundle
                putString(
                    "error_debug", "" +
                            "[:0]ConfigAds_ RemoteConfig onActivateComplete:onFetchConfig running"
                )
            }

            analytics.logEvent("debugException_debug", bundle)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // withContext suspends until loading finishes, so the parsing and preference writes run on an
    // IO thread instead of the caller's thread.
    withContext(Dispatchers.IO) {
        loadRemoteConfigData(context)
    }


    // Cleared only after the load returns, so the flag stays set for the whole load.
    onFetchConfig = false

    try {
        // Log event
        FirebaseAnalytics.getInstance(MyAdsApp.context()).also { analytics ->
            val bundle = Bundle().apply {
                // Set log message to the bundle
                putString(
                    "error_debug", "" +
                            "[:0]ConfigAds_ RemoteConfig onFetchConfig done, start load first ads"
                )
            }

            analytics.logEvent("debugException_debug", bundle)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val mainHandler = Handler(Looper.getMainLooper())
    // Posted to the main looper with a 200 ms delay, so it runs on the main thread after this
    // function has returned.
    mainHandler.postDelayed({
        openAdsSplashWhenFirstAppOpen()
    }, 200)
}
