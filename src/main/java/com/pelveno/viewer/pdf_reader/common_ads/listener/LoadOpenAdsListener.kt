/*
 * Reports an open ad loading, or failing with an isFinish flag.
 */
package com.pelveno.viewer.pdf_reader.common_ads.listener

interface LoadOpenAdsListener {
    fun onAdsLoaded()
    fun onAdsLoadFail(isFinish: Boolean)
}
