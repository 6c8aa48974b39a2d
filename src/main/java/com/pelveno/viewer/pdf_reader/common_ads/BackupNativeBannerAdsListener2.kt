/*
 * Success runs callbackLoadSuccess and failure runs callback, and either may be null. Unlike the
 * first banner variant, both parameters default to null, so the listener can be built with no
 * arguments.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener

internal class BackupNativeBannerAdsListener2(
    private val callback: (() -> Unit)? = null,
    private val callbackLoadSuccess: (() -> Unit)? = null,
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
