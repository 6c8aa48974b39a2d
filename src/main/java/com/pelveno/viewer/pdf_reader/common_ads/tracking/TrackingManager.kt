/*
 * Sends ad and app analytics events to Firebase Analytics, with each call building one parameter
 * Bundle and logging it under an event name. logEventAds sorts an ad result into either a custom
 * ad-status event through logEventCustomAds or a plain ad-status event. The other methods log
 * screen actions, app-wide events, the start-flow event and paid impressions. Methods taking a
 * nullable context send nothing when it is null, unless they fall back to MyAdsApp.context().
 * Every method catches its own exceptions, so a tracking failure never reaches the caller.
 */
package com.pelveno.viewer.pdf_reader.common_ads.tracking

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds

object TrackingManager {

    /**
     * A LOADED or LOAD_FAIL status leads to a custom event below; any other status logs the
     * built bundle. Exceptions are printed, never rethrown.
     */
    fun logEventAds(mContext: Context?, actionName: ActionAdsName, statusResult: StatusAdsResult, type: String, screen: String) {
        try {

            val params = Bundle()
            // A null context leaves this null, so the final logEvent call is skipped and nothing
            // is sent.
            val mFirebaseAnalytics = mContext?.let { FirebaseAnalytics.getInstance(it) }
            // Stored as a boolean here, whereas logEventCustomAds sends the same key as "_yes" or
            // "_no".
            params.putBoolean("status_internet", UtilsAds.isConnectionAvailable(mContext))
            params.putString("action_name", actionName.value)
            params.putString("status_Ad_position", screen)
            params.putString("status_result", statusResult.value)
            params.putString("type", type)
            // The bundle built above is used only by the last branch; each custom branch builds
            // its own parameters. For example, REWARDED with LOADED is sent as action
            // "_ads_reward" with result "_succeed", and FULL with LOAD_FAIL as "_force_ads" with
            // "_fail".
            if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOADED) {
                logEventCustomAds(mContext, "_ads_reward", "_succeed", screen)
            } else if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOAD_FAIL) {
                logEventCustomAds(mContext, "_ads_reward", "_fail", screen)
            }else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOADED) {
                logEventCustomAds(mContext, "_force_ads", "_succeed", screen)
            } else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOAD_FAIL) {
                logEventCustomAds(mContext, "_force_ads", "_fail", screen)
            } else {
                // Any other action keeps its own value as the action name, so an ad type outside
                // these two still gets a succeed or fail event.
                if (statusResult == StatusAdsResult.LOADED) {
                    logEventCustomAds(mContext, actionName.value, "_succeed", screen)
                } else if (statusResult == StatusAdsResult.LOAD_FAIL) {
                    logEventCustomAds(mContext, actionName.value, "_fail", screen)
                } else {
                    mFirebaseAnalytics?.logEvent(TrackingEventName.AD_STATUS.value, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun logEventCustomAds(mContext: Context?, actionName: String, statusResult: String?, screenName: String?) {
        try {
            var mFirebaseAnalytics: FirebaseAnalytics? = null
            // Connectivity is read even when the context is null, which gives "_no".
            val statusParam = if (UtilsAds.isConnectionAvailable(mContext)) "_yes" else "_no"
            mContext?.let {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            val params = Bundle()
            params.putString("status_internet", statusParam)
            params.putString("action_name", actionName)
            // The screen gets a leading underscore, so "home" is sent as "_home"; a null screen
            // name becomes "_null" through string interpolation.
            params.putString("status_Ad_position", "_$screenName")
            params.putString("status_result", statusResult)
            mFirebaseAnalytics?.logEvent(TrackingEventName.AD_STATUS.value, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logScreenAction(mContext: Context?, screenName: String?, nameFunction: String, actionCode: String?, actionDetail: String?) {
        try {
            Log.d("pdf_reader_manager", "logScreenAction: $screenName")
            var mFirebaseAnalytics: FirebaseAnalytics? = null
            val isNetwork = UtilsAds.isConnectionAvailable(mContext)
            mContext?.let {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            val params = Bundle()
            params.putBoolean("status_internet", isNetwork)
            // Joins screen and action code with "@", so "home" and "open" become "home@open"; a
            // null on either side appears as "null".
            params.putString("function_name", "$screenName@$actionCode")
            params.putString("status", actionDetail)
            params.putLong("time_millis", System.currentTimeMillis())
            // The event name is the caller's nameFunction rather than a fixed name, so each screen
            // action can appear as its own event.
            mFirebaseAnalytics?.logEvent(nameFunction, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackingAllApp(mContext: Context?, name: TrackingEventName, vararg list: Pair<String, String?>) {
        try {
            // Falls back to the application context, so unlike the methods above this one still
            // logs when no context is passed.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext ?: MyAdsApp.context())
            val params = Bundle()
            params.putString("model_device", MyAdsApp.getInstance().mDeviceModel)
            list.forEach {
                // A null value is sent as "unknown"; a pair whose key is "model_device" replaces
                // the device model set just above.
                params.putString(it.first, it.second ?: "unknown")
            }
            Log.d("pdf_reader_manager", "trackingAllApp: $params")
            mFirebaseAnalytics.logEvent(name.value, params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun trackingFlowApp(mContext: Context?, vararg list: Pair<String, String?>) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext ?: MyAdsApp.context())
            val params = Bundle()
            params.putString("model_device", MyAdsApp.getInstance().mDeviceModel)
            list.forEach {
                params.putString(it.first, it.second ?: "unknown")
            }
            // Written after the pairs, so this connectivity flag overrides any pair passed under
            // the same key.
            params.putString("status_internet", if (UtilsAds.isConnectionAvailable(mContext)) "_yes" else "_no")
            Log.d("pdf_reader_manager", "trackingFlowApp: $params")
            mFirebaseAnalytics.logEvent(TrackingEventName.FLOW_START.value, params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun trackingRevAds(context: Context?, valueMicros: String, currency: String?, precision: String, id_ads: String?, network: String?) {
        // Any failure here, including in the log call, is swallowed without a stack trace, unlike
        // the other methods; all revenue fields are passed through as strings.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context ?: MyAdsApp.context())
            val params = Bundle()
            params.putString("valuemicros", valueMicros)
            params.putString("currency", currency)
            params.putString("precision", precision)
            params.putString("adunitid", id_ads)
            params.putString("network", network)
            mFirebaseAnalytics.logEvent("paid_ad_impression", params)
        } catch (ignored: Exception) {
        }

    }
}
