/*
 * Forwards a primary native ad load result. On success it reports completion through callbackDone.
 * On failure it hands every stored view, layout and native ad object to
 * ConfigAds.loadBackupNativeAds, so a second attempt reuses the same target.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAdsModManager
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeFan

internal class NativeAdsListener2(
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val viewGroup: ViewGroup,
    private val layoutType: AdsLayoutType,
    private val nativeAdMod: NativeAM?,
    private val nativeAdManager: NativeAdsModManager?,
    private val nativeAdFan: NativeFan?,
    private val callbackDone: (() -> Unit)? = null,
    private val loadFailAction: () -> Unit
) : AdsEventListener() {
    override fun onAdLoadSuccess(adsViewGroup: ViewGroup?) {
        callbackDone?.invoke()
    }

    /**
     * Matches the first listener except that the fail action is wrapped through
     * nativeLoadFailAction2. The same callbackDone still reports a backup success.
     */
    override fun onAdBannerFailed(adsViewGroup: ViewGroup?) {
        configAds.loadBackupNativeAds(
            activity,
            viewGroup,
            layoutType,
            nativeAdMod,
            nativeAdManager,
            nativeAdFan,
            nativeLoadFailAction2 { loadFailAction() },
            callbackDone
        )
    }


}
