/*
 * Ends the app-open ad that MainActivity.onResume starts: it clears the loading flag and, when the
 * ad is dismissed or fails to show, hides the loading views.
 */
package com.pelveno.viewer.document.pdfreader

import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener

class MainActivityOpenAdsListener(private val activity: MainActivity) : ShowOpenAdsListener {
    override fun onAdsDismiss() {
        showLoadingContainer(activity, false)
        activity.mIsLoadingAds = false
        LoggerUtil.d("MainActivityTag,onResume,onAdsDismiss")
    }

    override fun onAdsShowFail() {
        showLoadingContainer(activity, false)
        activity.mIsLoadingAds = false
        LoggerUtil.d("MainActivityTag,onResume,onAdsShowFail")
    }

    /**
     * Only the flag is cleared here; the loading views stay until onAdsDismiss.
     */
    override fun onAdsShowed() {
        activity.mIsLoadingAds = false
    }
}
