package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.pelveno.viewer.pdf_reader.common_ads.dialogs.BaseAdsDialogUpdateApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.BannerAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OpenAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UpdateAppDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UserBillingDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ConfigAds{
    /**
     * Each ironSource impression's revenue is forwarded to Adjust in USD. Any analytics failure is
     * caught so the callback finishes.
     */
    private object ImpressionRevenueListener: ImpressionDataListener {
        override fun onImpressionSuccess(impressionData: ImpressionData) {
            val adRevenue = AdjustAdRevenue("ironsource_sdk")
            adRevenue.setRevenue(impressionData.revenue, "USD")
            adRevenue.setAdRevenueNetwork(impressionData.adNetwork)
            adRevenue.setAdRevenueUnit(impressionData.adUnit)
            adRevenue.setAdRevenuePlacement(impressionData.placement)

            Adjust.trackAdRevenue(adRevenue)

            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                val bundle = Bundle()
                bundle.putString("error_debug", "[:0]addImpressionDataListener application call")
                firebaseAnalytics.logEvent("debugException_debug", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private object AdsExitAdsAction1 : Function0<Unit> {
        override fun invoke() {
        }
    }

    private object FirstSplashAdsAdsAction1 : Function0<Unit> {
        override fun invoke() {
        }
    }

    /**
     * Each TypeToken keeps the ArrayList element type that erasure would lose, so Gson can build a
     * typed list.
     */
    object GetAllRemoteConfigListAdsOpen1: TypeToken<ArrayList<OpenAdsDetails>>()
    object GetAllFlurryConfigListAdsOpen1: TypeToken<ArrayList<OpenAdsDetails>>()
    object GetAllRemoteConfigListAdsBanner1: TypeToken<ArrayList<BannerAdsDto>>()
    object GetAllFlurryConfigListAdsBanner1: TypeToken<ArrayList<BannerAdsDto>>()
    object GetAllRemoteConfigListAdsRewarded1: TypeToken<ArrayList<RewardedAdsDetails>>()
    object GetAllFlurryConfigListAdsRewarded1: TypeToken<ArrayList<RewardedAdsDetails>>()
    object GetAllRemoteConfigListUser1: TypeToken<ArrayList<UserBillingDetail>>()
    object GetAllFlurryConfigListUser1: TypeToken<ArrayList<UserBillingDetail>>()

    /**
     * Only a show failure reaches callbackFail. Showing and dismissing are ignored.
     */
    internal class CheckShowFullAds1(private val callbackFail: (() -> Unit)?) :
        ShowOpenAdsListener {
        override fun onAdsShowed() {}
        override fun onAdsDismiss() {
            //do nothing
        }

        override fun onAdsShowFail() {
            callbackFail?.invoke()
        }
    }

    /**
     * callbackFail always receives true.
     */
    class CheckExitsFullOrOpenAds1(private val callbackFail: ((Boolean) -> Unit)?) : Function0<Unit> {
        override fun invoke() {
            callbackFail?.invoke(true)
        }
    }

    /**
     * The callback is cleared after it runs, so a repeated invoke does nothing.
     */
    inner class HandleShowFirstAds1 : Function0<Unit> {
        override fun invoke() {
            firstShowAds?.invoke()
            firstShowAds = null
        }
    }

    inner class HandleShowFirstAds2 : Function0<Unit> {
        override fun invoke() {
            handleShowFullAdsFail()
        }
    }

    inner class InitActionFirstAds1 : Function0<Unit> {
        override fun invoke() {
            var keyApiCall = ""

            // This builds "[:0]ConfigAds_ getData firstShowAds", because "${0}" renders as "0".
            keyApiCall += "["
            keyApiCall += ":"
            keyApiCall += "${0}"
            keyApiCall += "]"
            keyApiCall += "ConfigAds_ getData firstShowAds"

            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                val bundle = Bundle()
                bundle.putString("error_debug", keyApiCall)
                firebaseAnalytics.logEvent("debugException_debug", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // firstShowAds is cleared before the splash action runs, so that action cannot trigger
            // it. Each field is nulled so that this runs at most once per set of callbacks.
            firstShowAds = null
            cancelCountDown()
            firstSplashAdsAdsAction?.action?.invoke()
            firstSplashAdsAdsAction = null
            firstLoadAds = null
        }
    }

    private suspend fun checkUpdateApp1(activity: Activity) {

        var forceUpdate = false

        val canOpenDialog: Boolean =
            /**
             * Lay background call api
             */
            withContext(Dispatchers.Default) {
                try {
                    // This blocks a Default dispatcher thread for one second before the config is
                    // read.
                    Thread.sleep(1000)
                    // A null mRemoteConfig or a blank value skips parsing, and the result is
                    // false.
                    val textData = mRemoteConfig?.getString("update_app_config") ?: ""
                    if (textData.isNotBlank()) {
                        val gson = Gson()
                        val jsonData =
                            gson.fromJson(textData, UpdateAppDto::class.java)

                        try {

                            val pInfo: PackageInfo = MyAdsApp.context().packageManager.getPackageInfo(
                                MyAdsApp.context().packageName, 0
                            )

                            // This is written on the Default thread and read after withContext
                            // resumes. It is set before the version check, so its value is carried
                            // even when no dialog follows.
                            forceUpdate = jsonData.forceUpdateApp

                            val versionCode =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    pInfo.longVersionCode
                                } else {
                                    @Suppress("DEPRECATION")
                                    pInfo.versionCode.toLong()
                                }

                            // The dialog is shown only when minVersionCode is strictly below the
                            // installed version code: min 10 with installed 12 gives true, while
                            // min 12 with installed 12 gives false.
                            if (jsonData.minVersionCode < versionCode) {
                                // Returning true skips the debug event below, so that event is
                                // logged only when no dialog follows.
                                return@withContext true
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    var keyApiCall = ""

                    keyApiCall += "["
                    keyApiCall += ":"
                    keyApiCall += "${0}"
                    keyApiCall += "]"
                    keyApiCall += "ConfigAds_ RemoteConfig checkUpdateApp"

                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", keyApiCall)
                        firebaseAnalytics.logEvent("debugException_debug", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (exception: Exception) {
                    var keyApiCall = ""

                    keyApiCall += "ConfigAds_ RemoteConfig checkUpdateApp, error:${exception.message}"



                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
                        val bundle = Bundle()
                        var debugMessage = ""

                        debugMessage += "["
                        debugMessage += ":"
                        debugMessage += "${0}"
                        debugMessage += "]"
                        debugMessage += keyApiCall

                        bundle.putString("error_debug", debugMessage)
                        firebaseAnalytics.logEvent("debugException_debug", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return@withContext false
            }

        if (canOpenDialog) {
            val app = MyAdsApp.instance
            var dialogActivity = activity as? AppCompatActivity
            // Fall back to the app's current activity when the given one can't host the dialog
            if (dialogActivity == null || dialogActivity.isDestroyed || dialogActivity.isFinishing) {
                val currentActivity = app.mCurrentActivity?.get()
                // The fallback happens only when the given activity was an AppCompatActivity that
                // is destroyed or finishing. Any other Activity type leaves dialogActivity null,
                // and no dialog is shown.
                if (currentActivity != null && dialogActivity != null) {
                    try {
                        if (!currentActivity.isDestroyed && !currentActivity.isFinishing) {
                            dialogActivity = currentActivity as? AppCompatActivity
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // This is checked again because the fallback may have left a destroyed, finishing or
            // null activity in place.
            if (dialogActivity != null && !dialogActivity.isDestroyed && !dialogActivity.isFinishing) {
                val bundle = Bundle()
                // BaseAdsDialogUpdateApp reads forceUpdate under this key.
                bundle.putBoolean(
                    "BaseAds_forceUpdate",
                    forceUpdate
                )



                val dialog = BaseAdsDialogUpdateApp()
                dialog.arguments = bundle
                val fragmentManager = dialogActivity.supportFragmentManager
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, null)
                }
            }
        }
    }
}
