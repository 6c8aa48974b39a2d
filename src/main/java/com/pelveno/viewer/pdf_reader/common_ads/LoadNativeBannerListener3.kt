/*
 * Listens to a native banner request. On failure it asks ConfigAds for a backup banner in the
 * stored container with the same ad objects, screen and layout, passing the fail callback in a
 * lambda. On success it only runs callbackLoadSuccess and, unlike the other banner listeners,
 * leaves the exit ad alone.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerFan

class LoadNativeBannerListener3(
    private val configAds: ConfigAds,
    private val context: Activity,
    private val container: ViewGroup,
    private val nativeBannerAdsMod: NBannerAM,
    private val nativeBannerFan: NBannerFan,
    private val screen: String,
    private val layoutType: AdsLayoutType,
    private val callbackLoadSuccess: (() -> Unit)?,
    private val callback: (() -> Unit)?,
) : AdsEventListener() {
    override fun onAdBannerFailed(container: ViewGroup?) {
        // this.container is used; the listener argument may be null.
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
    }
}
