/*
 * Reacts to Flurry remote-config fetch and activation callbacks for a ConfigAds instance, sending
 * tracking events and debug logs. A successful fetch activates the fetched values, which leads to
 * onActivateComplete. When backup config is enabled, activation launches
 * ConfigAdsOnActivateCompleteBlock on the main dispatcher. The shared ConfigAds.onFetchConfig flag
 * keeps later activations from launching it again while the flag stays true.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context

import com.flurry.android.FlurryConfigListener
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Flurry config callbacks for ConfigAds; hasCache is only read here, for the blocked-activation
 * log.
 */
internal class ConfigAdsFlurryConfigListener(
    private val activity: Activity,
    private val configAds: ConfigAds,
    private val hasCache: Ref.BooleanRef,
    private val context: Context
) : FlurryConfigListener {

    override fun onFetchSuccess() {
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_fetch_success")

        // Activating the fetched values leads to onActivateComplete. The fetch-success log below
        // runs either way.
        configAds.mFlurryConfig?.activateConfig()
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchSuccess")
    }

    override fun onFetchNoChange() {
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchNoChange")
    }

    override fun onFetchError(isRetrying: Boolean) {
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_fetch_error")
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchError")
    }

    override fun onActivateComplete(isCache: Boolean) {
        // With backup config disabled, activation is ignored entirely: nothing is tracked or
        // logged, and onFetchConfig is left untouched.
        if (!configAds.mEnableBackupConfig) {
            return
        }
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_active")
        LoggerAds.d(
            "ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig=" + configAds.onFetchConfig
        )
        // A true flag means the block was already launched, so a repeat activation only logs and
        // returns.
        if (configAds.onFetchConfig) {
            LoggerAds.d(
                "ConfigAds_ mFlurryConfig onActivateComplete block:onFetchConfig=" + configAds.onFetchConfig + ", hashCache=" + hasCache.element
            )
            return
        }
        // The flag is set synchronously, before the coroutine starts, so an activation arriving
        // before the block runs is already blocked.
        configAds.onFetchConfig = true
        // GlobalScope ties the block to no activity lifecycle, and Dispatchers.Main posts it to
        // run after this callback returns.
        GlobalScope.launch(Dispatchers.Main) {
            ConfigAdsOnActivateCompleteBlock(configAds, activity, context).run()
        }
    }
}
