/*
 * Receives open-ad load outcomes for ConfigAds; they affect the startup flow only when
 * firstAdsType is OPEN_AD. A load, or a failure with an ad still available or a timeout, proceeds
 * to handleShowFirstAds. Other failures clear continueHandleShowFirstAds and call
 * handleShowFullAdsFail.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsType

internal class ConfigAdsOpenLoadListener(
    private val configAds: ConfigAds,
) : LoadOpenAdsListener {
    override fun onAdsLoaded() {
        if (configAds.firstAdsType == AdsType.OPEN_AD.value) {
            configAds.mTimerLoadAds?.cancel()
            configAds.handleShowFirstAds()
        }
        logDebugEvent("ConfigAds_ getData open ads: onAdsLoaded")
    }

    override fun onAdsLoadFail(timeOut: Boolean) {
        if (configAds.firstAdsType == AdsType.OPEN_AD.value) {
            configAds.mTimerLoadAds?.cancel()
            // A timeout takes the show path even when isAdAvailable reports no ad.
            if (configAds.mOpenAdsManager?.isAdAvailable() == true || timeOut) {
                configAds.handleShowFirstAds()
            } else {
                configAds.continueHandleShowFirstAds = false
                configAds.handleShowFullAdsFail()
            }
        }
        logDebugEvent("ConfigAds_ getData open ads: onAdsLoadFail")
    }
}
