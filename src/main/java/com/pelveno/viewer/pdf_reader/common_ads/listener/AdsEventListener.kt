package com.pelveno.viewer.pdf_reader.common_ads.listener

import android.view.ViewGroup

/**
 * Both callbacks hand back the ad container view, or null when the loader has none to give.
 */
abstract class AdsEventListener {
    abstract fun onAdLoadSuccess(adsView: ViewGroup?)
    abstract fun onAdBannerFailed(adsView: ViewGroup?)
}
