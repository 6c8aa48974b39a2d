/*
 * Banner callbacks for load, close and failure, each given the ad's name and id.
 */
package com.pelveno.viewer.pdf_reader.common_ads.listener

interface BannerEventListener {
    fun onAdBannerLoaded(adsName: String, idAds: String)

    fun onAdBannerClose(adsName: String, idAds: String)

    fun onAdBannerFailed(adsName: String, idAds: String)
}
