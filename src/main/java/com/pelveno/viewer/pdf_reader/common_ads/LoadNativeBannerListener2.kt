/*
 * Listens to a native banner request and logs each outcome under the tag "ConfigAds_". On failure
 * ConfigAds loads a backup banner into the stored container, and on success callbackLoadSuccess
 * runs. The ad kept for exit comes from nativeAdManager, not from the banner model passed to the
 * backup load.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAdsManager
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerFan

class LoadNativeBannerListener2 (
    private val configAds: ConfigAds,
    private val context: Activity,
    private val container : ViewGroup,
    private val nativeBannerAdsMod : NBannerAM,
    private val nativeBannerFan : NBannerFan,
    private val screen : String,
    private val layoutType : AdsLayoutType,
    private val callbackLoadSuccess: (() -> Unit)?,
    private val callback: (() -> Unit)?,
    private val nativeAdManager: NBannerAdsManager
) : AdsEventListener() {
    override fun onAdBannerFailed(container: ViewGroup?) {
        Log.e("ConfigAds_", "onAdBannerFailed: ")
        configAds.loadBackupNativeBannerAds(
            context,
            this.container, nativeBannerAdsMod,
            nativeBannerFan,
            screen,
            layoutType,
            { callback?.invoke() },
            callbackLoadSuccess
        )
    }

    override fun onAdLoadSuccess(container: ViewGroup?) {
        Log.e("ConfigAds_", "onAdLoadSuccess: ")
        callbackLoadSuccess?.invoke()

        // With screen "fm_home" and a loaded ad, the exit slot is replaced. Elsewhere it is set
        // only while it is null, and then possibly to a null ad.
        if ((nativeAdManager.mCurrentNativeAd != null && screen == "fm_home") || configAds.mNativeAdsMobExit == null) {
            configAds.mNativeAdsMobExit = nativeAdManager.mCurrentNativeAd
        }
    }
}
