/*
 * Keeps one app-open ad for the whole application, loads it through the Google Mobile Ads SDK,
 * holds it while it is fresh and shows it over an activity. Loads start in fetchFirstAd or
 * fetchAd. Both share the mIsLoadingAds flag, so only one request runs at a time, and both report
 * to loadCallback, with mPendingLoadCallback carrying a request made during a running load. Every
 * show path is gated by isAdAvailable. showAdIfAvailable clears the ad once it is dismissed and
 * then starts the next load, and loadAndShowAds combines the load and show steps. A loaded ad
 * forwards its paid events to Adjust and TrackingManager, and the remove-ads and purchase
 * preferences stop any new load.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.open_ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import java.util.Date

/**
 * Holds at most one ad, in appOpenAd. Create it through getInstance so that every caller shares
 * the flags and listeners below.
 */
class AppOpenManager(private val myApplication: Application) {
    companion object {
        private const val LOG_TAG = "AppOpenManager"

        private var instance: AppOpenManager? = null

        @Synchronized
        fun getInstance(
            myApplication: Application
        ): AppOpenManager {
            if (instance == null) {
                instance = AppOpenManager(myApplication)
                return instance as AppOpenManager
            }
            return instance as AppOpenManager
        }
    }

    /**
     * The loaded ad. It is null until a load succeeds, and it is set back to null after the ad is
     * dismissed or fails to show.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Becomes true when the SDK reports the ad on screen and false on dismissal. While it is true,
     * checkShowAds refuses to show.
     */
    var isShowingAd = false
    /**
     * Epoch milliseconds of the last successful load. Before any load it is 0, which makes the
     * freshness check fail.
     */
    private var loadTime: Long = 0
    /**
     * True from the AppOpenAd.load call until one of its callbacks runs. It keeps both fetch
     * methods from starting a second, overlapping request.
     */
    private var mIsLoadingAds = false
    /**
     * Set by fetchAd when it arrives during a running load. Only fetchFirstAd's callbacks read it,
     * to decide whether loadCallback should hear the result.
     */
    private var mPendingLoadCallback = false

    /**
     * One listener shared by both fetch methods, so assigning a new one replaces the old one for
     * any load still in flight.
     */
    var loadCallback: LoadOpenAdsListener? = null
    var showAdsCallback: ShowOpenAdsListener? = null
    /**
     * When it is not blank, it overrides the configured id in getAdsId. loadAndShowAds sets it.
     */
    var mAdsId: String = ""

    /**
     * Same load as fetchAd, but it calls loadCallback only when fetchAd was called while this
     * load was in flight.
     */
    fun fetchFirstAd(adsId: String) {
        // Unlike fetchAd, a purchase or remove-ads setting ends the call here without any
        // callback.
        if (BaseAdsPreferences.getRemoveAds(
                MyAdsApp.context()
            ) || BaseAdsPreferences.getIsPurchase(
                MyAdsApp.context()
            )
        ) {
            val debugMessage = "$LOG_TAG IsPurchase"
            DebugLog.logMessage("debugException_debug", debugMessage)
            return
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }
        if (adsId.isBlank()) {
            return
        }
        // Returns without a callback. The running load answers only if fetchAd has set the pending
        // flag in the meantime.
        if (mIsLoadingAds) {
            val debugMessage = "$LOG_TAG mIsLoadingAds"
            DebugLog.logMessage("debugException_debug", debugMessage)
            return
        }
        mIsLoadingAds = true
        // Cleared when a new load starts, so only fetchAd calls made during this load lead to a
        // loadCallback notification.
        mPendingLoadCallback = false
        // The network label comes from getAdsId(). An id starting with "ca-app-pub" is logged as
        // AdMob, and any other id as Ad Manager.
        var adsNetwork =
            if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        val debugMessage = "$LOG_TAG Will load ad"
        DebugLog.logMessage("debugException_debug", debugMessage)
        val onComplete = object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                val debugMessage = "$LOG_TAG onAdLoaded "
                DebugLog.logMessage("debugException_debug", debugMessage)
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    adsNetwork,
                    "open_ads"
                )
                super.onAdLoaded(ad)
                mIsLoadingAds = false
                appOpenAd = ad

                // Adjust gets the value in currency units, valueMicros divided by one million, so
                // 2500 micros become 0.0025. TrackingManager gets the raw micros as a string.
                appOpenAd?.onPaidEventListener = OnPaidEventListener {
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(it.valueMicros / 1000000.0, it.currencyCode)
                    val adUnitId = ad.adUnitId
                    val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
                    try {
                        TrackingManager.trackingRevAds(
                            myApplication,
                            it.valueMicros.toString(),
                            it.currencyCode,
                            it.precisionType.toString(),
                            adUnitId,
                            mediationAdapterClassName ?: "unknown"
                        )
                    } catch (e: Exception) {
                        // Revenue tracking failures are ignored
                    }
                    // This still runs when TrackingManager throws, because the exception is caught
                    // above.
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                // Starts the four-hour freshness window checked by isAdAvailable.
                loadTime = Date().time
                // The pending flag is the only route to loadCallback, so a fetchFirstAd load with
                // no overlapping fetchAd call notifies no one.
                if (mPendingLoadCallback) {
                    mPendingLoadCallback = false
                    loadCallback?.onAdsLoaded()
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mIsLoadingAds = false
                // A failed load that fetchAd was waiting on reports onAdsLoadFail(false), the same
                // result as fetchAd's own failure.
                if (mPendingLoadCallback) {
                    mPendingLoadCallback = false
                    loadCallback?.onAdsLoadFail(false)
                }
                val debugMessage = "$LOG_TAG onAdFailedToLoad "
                DebugLog.logMessage("debugException_debug", debugMessage)
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    adsNetwork,
                    "open_ads"
                )
            }
        }
        // The id has already been checked as not blank, and it is trimmed so surrounding
        // whitespace does not reach the SDK.
        AppOpenAd.load(
            myApplication,
            adsId.trim(),
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            onComplete
        )
    }

    /**
     * Every path either reports once to loadCallback or defers to the running load. Purchase, a
     * blank id or a failed load give onAdsLoadFail(false), an existing fresh ad gives
     * onAdsLoadFail(true), and a success gives onAdsLoaded.
     */
    fun fetchAd(adsId: String, isRetry: Boolean = false) {
        if (BaseAdsPreferences.getRemoveAds(
                MyAdsApp.context()
            ) || BaseAdsPreferences.getIsPurchase(
                MyAdsApp.context()
            )
        ) {
            val debugMessage = "$LOG_TAG IsPurchase"
            DebugLog.logMessage("debugException_debug", debugMessage)
            loadCallback?.onAdsLoadFail(false)
            return
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            // True in onAdsLoadFail means an ad is already held. Internal reloads pass isRetry so
            // they do not send this signal.
            if (!isRetry) {
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }
        if (adsId.isBlank()) {
            loadCallback?.onAdsLoadFail(false)
            return
        }
        if (mIsLoadingAds) {
            val debugMessage = "$LOG_TAG mIsLoadingAds"
            DebugLog.logMessage("debugException_debug", debugMessage)
            // No second request is made, and the running load answers through loadCallback. A
            // fetchFirstAd load needs this flag to do so, while fetchAd's own callbacks notify
            // anyway.
            mPendingLoadCallback = true
            return
        }

        var adsNetwork =
            if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        mIsLoadingAds = true
        val debugMessage = "$LOG_TAG Will load ad"
        DebugLog.logMessage("debugException_debug", debugMessage)
        val onComplete = object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                val debugMessage = "$LOG_TAG onAdLoaded "
                DebugLog.logMessage("debugException_debug", debugMessage)
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    adsNetwork,
                    "open_ads"
                )
                super.onAdLoaded(ad)
                mIsLoadingAds = false
                appOpenAd = ad
                appOpenAd?.onPaidEventListener = OnPaidEventListener {
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(it.valueMicros / 1000000.0, it.currencyCode)
                    // In this path Adjust is called before TrackingManager, outside the try block.
                    Adjust.trackAdRevenue(adjustAdRevenue)
                    val adUnitId = ad.adUnitId
                    val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
                    try {
                        TrackingManager.trackingRevAds(
                            myApplication,
                            it.valueMicros.toString(),
                            it.currencyCode,
                            it.precisionType.toString(),
                            adUnitId,
                            mediationAdapterClassName ?: "unknown"
                        )
                    } catch (e: Exception) {
                        // Revenue tracking failures are ignored
                    }
                }
                loadTime = Date().time
                // This notification does not depend on the pending flag, unlike fetchFirstAd.
                loadCallback?.onAdsLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mIsLoadingAds = false
                loadCallback?.onAdsLoadFail(false)
                val debugMessage = "$LOG_TAG onAdFailedToLoad "
                DebugLog.logMessage("debugException_debug", debugMessage)
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    adsNetwork,
                    "open_ads"
                )
            }
        }
        AppOpenAd.load(
            myApplication,
            adsId.trim(),
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            onComplete
        )
    }

    /**
     * The comparison is strict. An ad loaded 3 h 59 min ago counts as available, and one loaded
     * exactly 4 h ago does not.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * The id is resolved in this order: mAdsId if it is not blank, then ConfigAds.mOpenAdsId, then
     * mOtherAdsDto.otherOpen, and last a built-in fallback string.
     */
    fun getAdsId(): String {
        if (mAdsId.isBlank()) {
            val configAds = ConfigAds.getInstance()
            if (configAds.mOpenAdsId.isBlank()) {
                if (!configAds.mOtherAdsDto?.otherOpen.isNullOrBlank()) {
                    // Because let is inline, this return exits getAdsId itself and not only the
                    // lambda.
                    configAds.mOtherAdsDto?.otherOpen?.let { return it }
                }
                return "ca-app-pub-0000000000000000/0000000000"
            } else {
                return configAds.mOpenAdsId
            }
        }
        else {
            return mAdsId
        }
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With numHours 4 the limit is 14,400,000 ms, so a difference of 14,399,999 passes and
        // 14,400,000 fails. If nothing was ever loaded, the difference is the whole current epoch
        // time.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Runs exactly one of the two callbacks, synchronously. Only callbackDone means a show may
     * proceed.
     */
    fun checkShowAds(callbackDone: () -> Unit, callbackFail: () -> Unit) {
        if (isShowingAd
            || !isAdAvailable()
            || BaseAdsPreferences.getRemoveAds(MyAdsApp.context())
            || BaseAdsPreferences.getIsPurchase(MyAdsApp.context())
        ) {
            // A missing or stale ad also starts a silent reload, with isRetry true. Its result
            // still reaches loadCallback.
            if (!isAdAvailable()) {
                fetchAd(getAdsId(), true)
            }
            val debugMessage = "$LOG_TAG Can not show ad."
            DebugLog.logMessage("debugException_debug", debugMessage)
            callbackFail()
        } else {
            callbackDone()
        }
    }

    /**
     * Shows the loaded ad unless the activity is closing, the last open ad was shown
     * too recently or no ad is available.
     */
    fun showAdIfAvailable(
        activity: Activity,
        minIntervalFirebaseOpenAds: Long = 1000L,
        showOpenAdsListener: ShowOpenAdsListener? = null
    ) {
        // Any of the full-screen callbacks sets this flag. The 5-second check below uses it to
        // detect that the SDK never reported back.
        var hasShowAds = false
        if (activity.isDestroyed || activity.isFinishing) {
            val debugMessage = "$LOG_TAG activity destroy"
            DebugLog.logMessage("debugException_debug", debugMessage)
            showOpenAdsListener?.onAdsShowFail()
            return
        }
        // For example, if the last open ad was shown 400 ms ago, the default 1000 ms interval
        // makes this call fail. The value is read from ConfigAds.
        if ((System.currentTimeMillis() - ConfigAds.getInstance().mLastTimeShowOpenAds) < minIntervalFirebaseOpenAds) {
            val debugMessage = "$LOG_TAG show ads so fast"
            DebugLog.logMessage("debugException_debug", debugMessage)
            showOpenAdsListener?.onAdsShowFail()
            return
        }
        if (!isAdAvailable()) {
            val debugMessage = "$LOG_TAG ads not Available"
            DebugLog.logMessage("debugException_debug", debugMessage)
            showOpenAdsListener?.onAdsShowFail()
            return
        }
        var adsNetwork =
            if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        val debugMessage = "$LOG_TAG Will show"
        DebugLog.logMessage("debugException_debug", debugMessage)
        val onComplete = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                hasShowAds = true
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.CLOSE,
                    adsNetwork,
                    "open_ads"
                )
                // The ad must be cleared before fetchAd. Otherwise isAdAvailable would still be
                // true and fetchAd would return without loading.
                appOpenAd = null
                isShowingAd = false
                showAdsCallback?.onAdsDismiss()
                showOpenAdsListener?.onAdsDismiss()
                // Starts loading the next ad as soon as this one is dismissed.
                fetchAd(getAdsId(), true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                hasShowAds = true
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOW_FAIL,
                    adsNetwork,
                    "open_ads"
                )
                val debugMessage = "$LOG_TAG onAdFailedToShowFullScreenContent $adError"
                DebugLog.logMessage("debugException_debug", debugMessage)
                showAdsCallback?.onAdsShowFail()
                showOpenAdsListener?.onAdsShowFail()
                // Drops the ad so that isAdAvailable turns false. Unlike dismissal, no reload is
                // started here.
                appOpenAd = null
            }

            override fun onAdImpression() {
                hasShowAds = true
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                hasShowAds = true
                val debugMessage =
                    "$LOG_TAG onAdShowedFullScreenContent"
                DebugLog.logMessage("debugException_debug", debugMessage)
                isShowingAd = true
                showAdsCallback?.onAdsShowed()
                showOpenAdsListener?.onAdsShowed()

                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOWED,
                    adsNetwork,
                    "open_ads"
                )
            }
        }
        // The callback is attached before show so that none of the ad's events are missed.
        appOpenAd?.fullScreenContentCallback = onComplete
        appOpenAd?.show(activity)

        // After 5000 ms on the main looper, if no callback has fired, the call logs a timeout and
        // reports failure to the per-call listener only, not to showAdsCallback.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!hasShowAds) {
                val debugMessage =
                    "$LOG_TAG timeout show open ads "
                DebugLog.logMessage("debugException_debug", debugMessage)
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.TIME_OUT,
                    adsNetwork,
                    "open_ads"
                )
                showOpenAdsListener?.onAdsShowFail()
            }
        }, 5000)
    }

    /**
     * Shows an already loaded ad after a short delay, or starts loading one when none is available.
     */
    fun loadAndShowAds(
        activity: Activity,
        adsId: String,
        minIntervalFirebaseOpenAds: Long,
        loadOpenAdsListener: LoadOpenAdsListener? = null,
        showOpenAdsListener: ShowOpenAdsListener? = null
    ) {
        // The stored id now wins in getAdsId for the reload below, for reloads after dismissal and
        // for the network labels.
        mAdsId = adsId
        if (isAdAvailable()) {
            if (activity.isDestroyed || activity.isFinishing) {
                val debugMessage = "$LOG_TAG loadAndShowAds activity destroy"
                DebugLog.logMessage("debugException_debug", debugMessage)
                loadOpenAdsListener?.onAdsLoadFail(false)
                return
            }
            if ((System.currentTimeMillis() - ConfigAds.getInstance().mLastTimeShowOpenAds) < minIntervalFirebaseOpenAds) {
                val debugMessage = "$LOG_TAG loadAndShowAds1 show ads so fast"
                DebugLog.logMessage("debugException_debug", debugMessage)
                loadOpenAdsListener?.onAdsLoadFail(false)
                return
            }
            val debugMessage = "$LOG_TAG loadAndShowAds ads Available before"
            DebugLog.logMessage("debugException_debug", debugMessage)
            // The caller hears onAdsLoaded right away, but the show itself happens 200 ms later.
            loadOpenAdsListener?.onAdsLoaded()

            // checkShowAds checks again when the delay ends, because the state may have changed.
            // showAdIfAvailable then repeats the activity and interval checks.
            Handler(Looper.getMainLooper()).postDelayed({
                checkShowAds({
                    val debugMessage = "$LOG_TAG loadAndShowAds ads Available"
                    DebugLog.logMessage("debugException_debug", debugMessage)
                    showAdIfAvailable(activity, minIntervalFirebaseOpenAds, showOpenAdsListener)
                }, {
                    val debugMessage = "$LOG_TAG loadAndShowAds ads Available fail "
                    DebugLog.logMessage("debugException_debug", debugMessage)
                    showOpenAdsListener?.onAdsShowFail()
                })
            }, 200)
        } else {
            // Starts a silent load and reports failure to the caller at once. A successful load is
            // not shown here. It only reaches loadCallback and waits for a later show call.
            fetchAd(getAdsId(), true)
            loadOpenAdsListener?.onAdsLoadFail(false)
        }
    }
}
