/*
 * Reads and writes cached ad settings in the shared ads preferences file from BaseAdsPreferences.
 * The list getters return the raw stored strings, which SaveJsonAdsWorker writes for the full,
 * open and banner keys. They give "" when a key is absent or storage is unavailable.
 */
package com.pelveno.viewer.pdf_reader.common_ads.utils

import android.content.Context

object PreferUtils {

    var cacheTime: Long
        get() {
            val instance = BaseAdsPreferences.getInstance()
            // -1 stands for no stored time, including when the preferences file could not be
            // opened.
            return instance.sharedPreferences?.getLong("CACHE_ADS_TIME", -1L) ?: -1L
        }
        set(time) {
            val instance = BaseAdsPreferences.getInstance()
            instance.sharedPreferences?.edit()?.putLong("CACHE_ADS_TIME", time)?.apply()
        }

    val fullCacheADS: String
        get() {
            return BaseAdsPreferences.getInstance().getString("LIST_FULL_AD_OBJECT", "")
        }

    val rewardedCacheADS: String
        get() {
            return BaseAdsPreferences.getInstance().getString("LIST_REWARDED_AD_OBJECT", "")
        }

    val openCacheADS: String
        get() {
            return BaseAdsPreferences.getInstance().getString("LIST_OPEN_AD_OBJECT", "")
        }

    val bannerCacheADS: String
        get() {
            return BaseAdsPreferences.getInstance().getString("LIST_BANNER_AD_OBJECT", "")
        }

    val otherAdsCache: String
        get() {
            return BaseAdsPreferences.getInstance().getString("LIST_OTHER_ADS_CONFIG", "")
        }

    fun getTimeBlockShowAds(mContext: Context, defaultTime: Long): Long {
        // Reads a separate file named "KEY_APP", not the ads file used by the members above.
        return mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)?.getLong("BLOCK_TIME_FILL_ADS", defaultTime) ?: defaultTime
    }
}
