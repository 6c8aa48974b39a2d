/*
 * Wraps one private SharedPreferences file behind a lazily created singleton that holds ad flags
 * and cached ad data. The file is opened on first access through MyAdsApp.context(). Until that
 * succeeds, reads return a default and writes are silently dropped. The companion mirrors the
 * instance calls for static use, while getRemoveAds and getIsPurchase open the same file through
 * the caller's context instead.
 */
package com.pelveno.viewer.pdf_reader.common_ads.utils

import android.content.Context
import android.content.SharedPreferences
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp

class BaseAdsPreferences {

    var sharedPreferences: SharedPreferences? = null
        get() {
            var preferences = field
            // The file is opened only once; if MyAdsApp.context() throws, the field stays null and
            // the next access tries again.
            if (preferences == null) {
                try {
                    preferences = MyAdsApp.context().getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE)
                    field = preferences
                    return preferences
                } catch (ignored: Exception) {
                }

            }
            return if (field != null) field else field

        }
        private set

    fun putString(key: String?, value: String) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String?, values: String?): String {
        // Unavailable storage and a stored null both end in the empty string below, never null.
        sharedPreferences?.getString(key, values)?.let {
            return it
        }
        return ""
    }

    fun putBoolean(key: String?, values: Boolean) {
        sharedPreferences?.edit()?.putBoolean(key, values)?.apply()
    }

    /**
     * A missing key or unavailable storage returns the given default.
     */
    fun getBoolean(key: String?, values: Boolean): Boolean {
        return sharedPreferences?.getBoolean(key, values) ?: values
    }

    companion object {
        private var mInstance: BaseAdsPreferences? = null

        @Synchronized
        fun getInstance(): BaseAdsPreferences {
            // Synchronized, so concurrent first calls still share a single instance.
            return if (mInstance == null) {
                BaseAdsPreferences().also {
                    mInstance = it
                }
            } else mInstance!!
        }

        val instance: BaseAdsPreferences
            @JvmName("instance") get() = getInstance()

        fun getBoolean(key: String?, values: Boolean): Boolean = getInstance().getBoolean(key, values)

        fun getPreferences(): SharedPreferences? = getInstance().sharedPreferences

        /**
         * The key is not used: every ads flag lives in the same preferences file.
         */
        fun getPreferences(key: String): SharedPreferences? = getPreferences()

        fun getRemoveAds(context: Context): Boolean = flag(context, "KEY_APP_REMOVE_ADS")

        fun getIsPurchase(context: Context): Boolean = flag(context, "KEY_APP_PURCHASE")

        /**
         * Reads the file through the passed context rather than MyAdsApp, and gives false for a
         * missing key.
         */
        private fun flag(context: Context, key: String): Boolean =
            context.getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE)
                .getBoolean(key, false)
    }
}
