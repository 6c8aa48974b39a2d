package com.pelveno.viewer.pdf_reader.common_ads.listener

import android.view.ViewGroup

/**
 * Both callbacks hand back the ad container view.
 */
abstract class AdsEventListener {
    abstract fun onAdLoadSuccess(adsView: ViewGroup)
    abstract fun onAdBannerFailed(adsView: ViewGroup)
}
