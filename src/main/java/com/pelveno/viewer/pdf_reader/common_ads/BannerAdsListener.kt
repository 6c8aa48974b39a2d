/*
 * Manages the banner container in viewGroup. On load, the loading placeholder is cleared and
 * hidden before completion is reported. On failure, the whole container is hidden before onFail
 * runs.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.listener.BannerEventListener
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

internal class BannerAdsListener(
    private val viewGroup: ViewGroup,
    private val callbackDone: (() -> Unit)? = null,
    private val onFail: () -> Unit
) :
    BannerEventListener {
    override fun onAdBannerLoaded(param: String, typeAds: String) {
        // The lookup searches inside viewGroup, and a missing placeholder skips both steps without
        // error.
        val bannerAdsLoading = viewGroup.findViewById<FrameLayout>(R.id.bannerAds_loading)
        bannerAdsLoading?.removeAllViews()
        bannerAdsLoading?.visibility = View.GONE
        // Runs after the placeholder is gone, so the callback sees only the loaded banner.
        callbackDone?.invoke()
    }

    /**
     * A close event deliberately leaves the view and both callbacks untouched.
     */
    override fun onAdBannerClose(param: String, typeAds: String) {

    }

    override fun onAdBannerFailed(param: String, typeAds: String) {
        // The container is hidden first, so onFail already sees it gone.
        viewGroup.visibility = View.GONE
        LoggerAds.e("ConfigAds_ onAdBannerFailed")
        onFail()
    }

}
