/*
 * Success runs callbackLoadSuccess and failure runs callback, and either may be null.
 * callbackLoadSuccess has no default, so every caller must pass it, even if only as null.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener

internal class BackupNativeBannerAdsListener1(
    private val callback: (() -> Unit)? = null,
    private val callbackLoadSuccess: (() -> Unit)?,
) : AdsEventListener() {
    override fun onAdLoadSuccess(adsViewGroup: ViewGroup?) {
        // success to load ads
        callbackLoadSuccess?.invoke()
    }

    override fun onAdBannerFailed(adsViewGroup: ViewGroup?) {
        // The ViewGroup argument is ignored, so any hiding of the ad view is left to the callback.
        callback?.invoke()

    }
}
