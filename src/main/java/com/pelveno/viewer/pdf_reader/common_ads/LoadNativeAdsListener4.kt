/*
 * Listens to a native ad request. A failure hands the stored container, layout and ad objects to
 * ConfigAds for a backup native load, along with callbackDone and the fail action wrapped in a
 * lambda, so ConfigAds decides when each runs. A success just runs callbackDone.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAdsModManager
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeFan

class LoadNativeAdsListener4 (
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val container : ViewGroup,
    private val layoutType : AdsLayoutType,
    private val nativeAdMod : NativeAM,
    private val nativeAdManager : NativeAdsModManager,
    private val nativeAdFan : NativeFan,
    private val callbackDone: (() -> Unit)?,
    private val loadFailAction: () -> Unit,
) : AdsEventListener() {
    override fun onAdBannerFailed(container: ViewGroup?) {
        // this.container is passed rather than the nullable listener argument.
        configAds.loadBackupNativeAds(
            activity,
            this.container,
            layoutType,
            nativeAdMod,
            nativeAdManager,
            nativeAdFan,
            { loadFailAction.invoke() },
            callbackDone
        )
    }

    override fun onAdLoadSuccess(container: ViewGroup?) {
        callbackDone?.invoke()
    }
}
