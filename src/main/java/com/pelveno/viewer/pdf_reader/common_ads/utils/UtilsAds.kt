/*
 * Small ad helpers: a log wrapper and a connectivity check that the tracking code uses to fill its
 * internet-status parameter.
 */
package com.pelveno.viewer.pdf_reader.common_ads.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

object UtilsAds {

    /**
     * A debug line in the log; a level above 0 is logged as a warning.
     */
    fun writeLog(message: String, level: Int = 0) {
        if (level > 0) Log.w("UtilsAds", message) else Log.d("UtilsAds", message)
    }

    /**
     * A null context is treated as offline.
     */
    fun isConnectionAvailable(context: Context?): Boolean {
        context?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Android Q on, the check reads the capabilities of the active network and counts
            // only cellular, Wi-Fi or Ethernet transport; no active network gives false. True
            // means such a transport exists, not that the internet is reachable.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork);
                network?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                } ?: false
            } else {
                // Older versions use the active NetworkInfo, which must exist and report itself
                // connected and available.
                val activeNetwork = connectivityManager.activeNetworkInfo
                activeNetwork != null && activeNetwork.isConnected && activeNetwork.isConnectedOrConnecting && activeNetwork.isAvailable
            }
        }
        return false
    }
}
