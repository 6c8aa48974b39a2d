/*
 * Handles the reload answer from ConfigAds: true starts the splash wait timer, and false moves
 * straight to main.
 */
package com.pelveno.viewer.document.pdfreader.ui.splash

import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil

class ReloadAdsCallback(private val mActivity: ActSplash): (Boolean)-> Unit {
    override fun invoke(isReload: Boolean) {
        LoggerUtil.d("cuongvv, can load ads isReload =$isReload")
        if (isReload) {
            mActivity.timerWaitAds?.start()
        } else {
            mActivity.moveToMain()
        }
    }
}
