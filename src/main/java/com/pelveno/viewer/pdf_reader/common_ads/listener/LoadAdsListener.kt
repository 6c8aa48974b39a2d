/*
 * Four ad callbacks (loaded, show failed, dismissed and failed), each given the ad's name and id.
 */
package com.pelveno.viewer.pdf_reader.common_ads.listener

interface LoadAdsListener {
    fun onAdLoaded(adsName: String, idAds: String)

    fun onAdShowFailed(adsName: String, idAds: String)

    fun onAdDismiss(adsName: String, idAds: String)

    fun onAdFailed(adsName: String, idAds: String)

}
