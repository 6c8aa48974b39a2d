package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context

import com.flurry.android.FlurryConfigListener
import com.flurry.sdk.a_2
import com.flurry.sdk.by
import com.flurry.sdk.cj
import com.flurry.sdk.cx
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Flurry config callbacks for ConfigAds; hashCache is only read here, for the blocked-activation
 * log.
 */
internal class ConfigAdsFlurryConfigListener(
    private val activity: Activity,
    private val configAds: ConfigAds,
    private val hashCache: Ref.BooleanRef,
    private val context: Context
) : FlurryConfigListener {

    override fun onFetchSuccess() {
        // Tracking runs before the null check, so a fetch success is reported even when
        // mFlurryConfig is null.
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_fetch_success")

        val flurryConfig = configAds.mFlurryConfig
        if (flurryConfig != null) {
            // When a_2.i() is false nothing is applied, but the fetch-success log below still
            // runs.
            if (!a_2.i()) {
                cx.b(6, "FlurryConfig", "Flurry SDK must be initialized before activating config")
            } else {
                val configProvider = flurryConfig.b as by

                if (configProvider.n) {
                    // Mark every fetched entry as active, then persist the cache
                    var updated = false
                    // Only entries whose Boolean is false are flipped; if every entry is already
                    // true, updated stays false and the block below is skipped.
                    for (entry in configProvider.j.entries) {
                        @Suppress("UNCHECKED_CAST")
                        val keyTimestamp = entry.value as android.util.Pair<String, Boolean>
                        if (!keyTimestamp.second) {
                            entry.setValue(android.util.Pair(keyTimestamp.first, true))
                            updated = true
                        }
                    }
                    if (updated) {
                        val cache = configProvider.f
                        synchronized(cache) {
                            configProvider.f.b.keys.toString()
                            cache.a.values.toString()

                            cj.a(cache.c, cache.b, null, true)

                            configProvider.f.b.keys.toString()
                        }
                        configProvider.a(null, false)
                    }
                }
            }
        }
        logDebug("ConfigAds_ mFlurryConfig onFetchSuccess")
    }

    override fun onFetchNoChange() {
        logDebug("ConfigAds_ mFlurryConfig onFetchNoChange")
    }

    override fun onFetchError(isRetrying: Boolean) {
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_fetch_error")
        logDebug("ConfigAds_ mFlurryConfig onFetchError")
    }

    override fun onActivateComplete(isCache: Boolean) {
        // With backup config disabled, activation is ignored entirely, tracking included.
        if (!configAds.mEnableBackupConfig) {
            return
        }
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_active")
        LoggerAds.d(
            "ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig=" + configAds.onFetchConfig
        )
        if (configAds.onFetchConfig) {
            LoggerAds.d(
                "ConfigAds_ mFlurryConfig onActivateComplete block:onFetchConfig=" + configAds.onFetchConfig + ", hashCache=" + hashCache.element
            )
            return
        }
        // Set before launching, so another activation arriving before the coroutine starts already
        // hits the early return above.
        configAds.onFetchConfig = true
        GlobalScope.launch(Dispatchers.Main) {
            ConfigAdsOnActivateCompleteBlock(configAds, activity, context).run()
        }
    }
}
