/*
 * Receives open-ad show outcomes for ConfigAds and runs the pending full-ad and splash dismiss
 * actions on both dismissal and show failure, nulling each so it fires once.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener

internal class ConfigAdsOpenShowListener(
    private val configAds: ConfigAds
) : ShowOpenAdsListener {
    override fun onAdsDismiss() {
        logDebugEvent("ConfigAds_ getData open ads: onAdsDismiss")
        // Only a real dismissal records the open-ad time.
        configAds.mLastTimeShowOpenAds = System.currentTimeMillis()
        configAds.onFullAdsDismiss?.action?.invoke()
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke()
        configAds.onSplashAdsDismiss = null
    }

    override fun onAdsShowed() {
        logDebugEvent("ConfigAds_ getData open ads: onAdsShowed")
    }

    /**
     * A failed show leaves mLastTimeShowOpenAds unchanged but still releases the waiting dismiss
     * actions.
     */
    override fun onAdsShowFail() {
        logDebugEvent("ConfigAds_ getData open ads: onAdsShowFail")
        configAds.onFullAdsDismiss?.action?.invoke()
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke()
        configAds.onSplashAdsDismiss = null
    }
}
