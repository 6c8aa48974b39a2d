/*
 * Finishes a remote config activation: loads and applies the ad config on the IO dispatcher, then
 * clears onFetchConfig, schedules the splash ad check on the main thread after 200 ms, and records
 * a tracking event.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigAds.onActivateComplete(
    activity: Activity,
    context: Context,
) {
    logDebugEvent("ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig running")
    // withContext suspends until the load returns, so the flag is cleared only after the fields
    // are set.
    withContext(Dispatchers.IO) {
        getAllFlurryConfig(context)
    }
    onFetchConfig = false
    LoggerAds.d("ConfigAds_ mFlurryConfig onFetchConfig done")
    LoggerAds.d("ConfigAds_ mFlurryConfig start load first ads")
    Handler(Looper.getMainLooper()).postDelayed(
        { openAdsSplashWhenFirstAppOpen() },
        200
    )
    TrackingManager.trackingFlowApp(activity, "action_name" to "fetch_ad_success")
}
