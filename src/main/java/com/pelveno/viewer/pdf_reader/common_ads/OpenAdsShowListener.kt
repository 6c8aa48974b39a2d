/*
 * Wraps another ShowOpenAdsListener and forwards all three events, showed, dismiss and show fail,
 * to it unchanged and in the same order.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener

internal class OpenAdsShowListener(
    private val callback: ShowOpenAdsListener,
) : ShowOpenAdsListener {
    override fun onAdsShowed() {
        callback.onAdsShowed()
    }

    override fun onAdsDismiss() {
        callback.onAdsDismiss()
    }

    override fun onAdsShowFail() {
        callback.onAdsShowFail()
    }


}
