/*
 * Waits up to 12 seconds, checking once a second, for a full or open ad, and asks ConfigAds to
 * show it as soon as one is reported. On timeout it still asks ConfigAds to show, with moveToMain
 * as the completion in both cases.
 */
package com.pelveno.viewer.document.pdfreader.ui.splash

import android.os.CountDownTimer

import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class WaitAdsTimer(private val mActivity: ActSplash) : CountDownTimer(12_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {
        LoggerUtil.d("cuongvv,onTick")
        ConfigAds.getInstance().run {
            if (checkExitsFullOrOpenAds(null, null)) {
                // Cancels through the activity field, which holds this timer when
                // checkAndShowFirstAds created it, so no later tick or onFinish runs.
                mActivity.timerWaitAds?.cancel()
                checkShowFullAds(mActivity, null){ mActivity.moveToMain() }
            }
        }
    }

    override fun onFinish() {
        LoggerUtil.d("cuongnv,timer onFinish")
        // Records the wait as a full-ad timeout before trying to show anyway.
        TrackingManager.logEventAds(
            MyAdsApp.context(),
            ActionAdsName.FULL,
            StatusAdsResult.TIME_OUT,
            "open_ads",
            "Splash"
        )
        ConfigAds.getInstance().checkShowFullAds(mActivity, null){ mActivity.moveToMain() }
    }
}
