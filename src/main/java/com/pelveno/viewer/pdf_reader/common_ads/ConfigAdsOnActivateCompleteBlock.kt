package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context

/**
 * Applies the activated Flurry config; run on the main thread once Flurry reports activation.
 */
internal class ConfigAdsOnActivateCompleteBlock(
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val context: Context,
) {
    suspend fun run() {
        configAds.onActivateComplete(activity, context)
    }
}
