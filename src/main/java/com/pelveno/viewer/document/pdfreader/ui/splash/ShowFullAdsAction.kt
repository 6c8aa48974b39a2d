/*
 * Asks ConfigAds to show a full ad on the splash, continuing with moveToMain afterwards.
 */
package com.pelveno.viewer.document.pdfreader.ui.splash

import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds

class ShowFullAdsAction(private val mActivity: ActSplash) : () -> Unit{
    override fun invoke() {
        ConfigAds.getInstance().checkShowFullAds(mActivity, null){ mActivity.moveToMain() }
    }
}
