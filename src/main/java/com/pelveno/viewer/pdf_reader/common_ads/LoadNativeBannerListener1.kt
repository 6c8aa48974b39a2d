/*
 * Listens to a native banner request. On failure ConfigAds loads a backup banner into the stored
 * container with the same screen and layout. On success callbackLoadSuccess runs, and the loaded
 * ad may be kept in configAds.mNativeAdsMobExit.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerFan

class LoadNativeBannerListener1 (
    private val configAds: ConfigAds,
    private val context: Activity,
    private val container : ViewGroup,
    private val nativeBannerAdsMod : NBannerAM,
    private val nativeBannerFan : NBannerFan,
    private val screen : String,
    private val layoutType : AdsLayoutType,
    private val callbackLoadSuccess: (() -> Unit)?,
    private val callback: (() -> Unit)?,
): AdsEventListener() {

    override fun onAdBannerFailed(container: ViewGroup?) {
        configAds.loadBackupNativeBannerAds(
            context,
            this.container,
            nativeBannerAdsMod,
            nativeBannerFan,
            screen,
            layoutType,
            { callback?.invoke() },
            callbackLoadSuccess
        )
    }

    override fun onAdLoadSuccess(container: ViewGroup?) {
        callbackLoadSuccess?.invoke()

        // Replaces the stored exit ad when screen is "fm_home" and an ad exists. Otherwise it
        // fills the slot only if it is empty, so on another screen with the slot null it gets the
        // current ad, possibly null.
        if ((nativeBannerAdsMod.mCurrentNativeAd != null && screen == "fm_home") || configAds.mNativeAdsMobExit == null) {
            configAds.mNativeAdsMobExit = nativeBannerAdsMod.mCurrentNativeAd
        }
    }
}
