/*
 * Runs as a WorkManager job that copies the full, open and banner ad lists from its input data
 * into the ads preferences, where PreferUtils reads them back.
 */
package com.pelveno.viewer.pdf_reader.common_ads.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class SaveJsonAdsWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val metaData = inputData
        val full = metaData.getString("KEY_PUT_FULL") ?: ""
        val open = metaData.getString("KEY_PUT_OPEN") ?: ""
        val banner = metaData.getString("KEY_PUT_BANNER") ?: ""

        BaseAdsPreferences.getInstance().apply {
            putString("LIST_FULL_AD_OBJECT", full)
            putString("LIST_OPEN_AD_OBJECT", open)
            putString("LIST_BANNER_AD_OBJECT", banner)
        }
        // Reports success even when the preferences were unavailable and the writes were dropped;
        // a missing input is stored as "".
        return Result.success()
    }
}
