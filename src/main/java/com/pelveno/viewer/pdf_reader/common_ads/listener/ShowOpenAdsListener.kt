/*
 * Reports an open ad being shown, dismissed or failing to show.
 */
package com.pelveno.viewer.pdf_reader.common_ads.listener

interface ShowOpenAdsListener {
    fun onAdsDismiss()
    fun onAdsShowFail()
    fun onAdsShowed()
}
