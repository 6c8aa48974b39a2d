/*
 * Two optional callbacks report the result of a backup native ad load: callbackDone runs on
 * success and callback runs on failure, and a null callback means nothing happens.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.ViewGroup
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener

internal class BackupNativeAdsListener1(
    private val callback: (() -> Unit)? = null,
    private val callbackDone: (() -> Unit)? = null,
) : AdsEventListener() {
    override fun onAdLoadSuccess(adsViewGroup: ViewGroup?) {
        // success to load ads
        callbackDone?.invoke()
    }

    override fun onAdBannerFailed(adsViewGroup: ViewGroup?) {
        // The failure path runs only callback and never callbackDone, so a caller relying on
        // completion must handle both.
        callback?.invoke()
    }
}
