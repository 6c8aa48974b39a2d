/*
 * Adapts an open-ad load listener onto a show listener: a load failure is reported as
 * onAdsShowFail, and a load success produces no event.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener

internal class OpenAdsLoadListener(
    private val callback: ShowOpenAdsListener,
) : LoadOpenAdsListener {
    override fun onAdsLoaded() {

    }

    /**
     * isCallback is ignored, so every load failure reaches the show listener.
     */
    override fun onAdsLoadFail(isCallback: Boolean) {
        callback.onAdsShowFail()
    }


}
