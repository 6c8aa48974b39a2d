/*
 * Loads and shows full-screen interstitial ads from AdMob, Ad Manager, Meta Audience Network
 * (FAN), ironSource or AppLovin MAX, and reports each load, failure, show and dismissal to a
 * LoadAdsListener and to TrackingManager. The public load methods first check two shared flags,
 * adsShowing and mIsFullADsLoading. They then pick a network from a FullAdsDto or an AdsName and
 * hand off to one private loader per network. Loaded ad objects are kept in fields of this
 * instance until a show method displays one, sets adsShowing and drops the reference. The
 * companion keeps two independent instances, and the second is the one that loadBackupAds loads
 * on.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds
import java.lang.ref.WeakReference
import com.facebook.ads.InterstitialAd as FBInterstitial

/**
 * The constructor only stores the listener. All loader and SDK callbacks created by this instance
 * report to that one listener.
 */
class InterstitialAds(iListener: LoadAdsListener) {

    /**
     * Two lazily created instances, each with its own flags and ad fields, so loads on one are
     * never blocked by the state of the other.
     */
    companion object {
        private const val LOG_TAG = "InterstitialAds"
        /**
         * Stays unset until getInstance runs. loadBackupAds compares against instance2 directly,
         * so the same applies to it.
         */
        private lateinit var instance: InterstitialAds
        private lateinit var instance2: InterstitialAds

        @Synchronized
        fun getInstance(iListener: LoadAdsListener): InterstitialAds {
            if (!this::instance.isInitialized) {
                instance = InterstitialAds(iListener)
            }
            return instance
        }

        /**
         * Same rule as getInstance, but for a separate object. It never returns the object created
         * by getInstance.
         */
        @Synchronized
        fun getInstance2(iListener: LoadAdsListener): InterstitialAds {
            if (!this::instance2.isInitialized) {
                instance2 = InterstitialAds(iListener)
            }
            return instance2
        }

        /**
         * Builds one Adjust ad revenue event for a MAX impression: the revenue is taken as US
         * dollars and tagged with the mediated network name, the ad unit id and the placement.
         * loadMAXInterstitial registers it as the revenue listener of each new MaxInterstitialAd.
         */
        internal fun trackMaxRevenue(ad: MaxAd) {
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)
        }
    }

    /**
     * Bound to the main looper, so the 60000 ms reset posted by setAdsShowing runs on the main
     * thread whichever thread called it.
     */
    private var mAdsLoadingHandler: Handler? = Handler(Looper.getMainLooper())
    var retryAttempt = 0
    /**
     * Incremented once for each dispatch to a network loader in the load entry points. It is only
     * printed in the debug log.
     */
    private var fullAddLoadCount = 0
    private var fullAddShowCount = 0

    /**
     * Held Ad Manager ad. While it is non-null, loadFullAdsManager reports onAdLoaded without a
     * new request, and showAdManagerAds clears it after showing. hasFullAdsExist does not test
     * this field.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Held AdMob ad. Non-null alone counts as available in both exist checks and in loadFullAdmob.
     */
    var objectLoadAdmob: InterstitialAd? = null
    /**
     * Held FAN ad. It counts as available only while isAdLoaded is true, so an object that is
     * still loading or has failed is replaced on the next load.
     */
    var objectLoadFb: FBInterstitial? = null
    /**
     * Created once per load cycle and kept until showMaxAds clears it. It counts as available in
     * the exist checks only when isReady is true.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * Set by the show methods and display callbacks. Cleared by dismissal, show failure, FAN load
     * error or the 60000 ms runner. While it is true, every load method except loadAndShowFullFAN
     * returns early.
     */
    private var adsShowing = false

    /**
     * Set when a load is dispatched and cleared by loader callbacks or early exits. Together with
     * mLastTimeLoadFullAds it blocks another dispatch for 2000 ms.
     */
    var mIsFullADsLoading = false
    /**
     * Wall-clock time in ms of the last dispatch. The throttle subtracts it from
     * System.currentTimeMillis().
     */
    private var mLastTimeLoadFullAds: Long = 0
    /**
     * Posted by setAdsShowing(true). It releases the show lock if no dismiss or failure callback
     * arrives first.
     */
    private val mAdsLoadingRunner = Runnable {
        setAdsShowing(false)
    }

    var iListener: LoadAdsListener

    init {
        this.iListener = iListener
    }

    /**
     * Picks the network name for a screen type. For IN_APP_CUSTOM, the custom name is used only
     * when customAppId is not blank. For example, customAppId "x" with customAppAdsName "max"
     * gives "max", while a blank customAppId gives inAppAdsName. Any ScreenAds value other than
     * the three named ones falls to the in-app name.
     */
    private fun getAdsNameWithScreenType(
        dto: FullAdsDto,
        ads: ScreenAds = ScreenAds.IN_APP_CUSTOM
    ): String? {
        return when (ads) {
            ScreenAds.IN_APP_CUSTOM -> {
                if (dto.customAppId.isNullOrBlank())
                    dto.inAppAdsName
                else
                    dto.customAppAdsName ?: dto.inAppAdsName
            }

            ScreenAds.IN_APP -> dto.inAppAdsName
            ScreenAds.START -> dto.startAdsName
            else -> dto.inAppAdsName
        }
    }

    /**
     * Picks the unit id with the same test on customAppId as getAdsNameWithScreenType. For
     * example, customAppId "x" gives "x", and a null or blank customAppId gives inAppId. START
     * uses startId.
     */
    private fun getIdAdsWithScreenType(
        dto: FullAdsDto,
        ads: ScreenAds = ScreenAds.IN_APP_CUSTOM
    ): String? {
        return when (ads) {
            ScreenAds.IN_APP_CUSTOM -> {
                if (dto.customAppId.isNullOrBlank())
                    dto.inAppId
                else
                    dto.customAppId ?: dto.inAppId
            }

            ScreenAds.IN_APP -> dto.inAppId
            ScreenAds.START -> dto.startId
            else -> dto.inAppId
        }
    }

    /**
     * Tests ironSource readiness, then the held AdMob object, the FAN isAdLoaded flag and MAX
     * isReady, in that order. The first hit runs function and returns true; if none hits,
     * function1 runs and false is returned. Every caller in this class passes null for both
     * lambdas and uses only the Boolean.
     */
    private fun hasFullAdsExist(
        function: (() -> Unit)?,
        function1: (() -> Unit)?
    ): Boolean {
        return if (IronSource.isInterstitialReady()) {
            function?.invoke()
            true
        } else if (objectLoadAdmob != null) {
            function?.invoke()
            true
        } else if (objectLoadFb?.isAdLoaded == true) {
            function?.invoke()
            true
        } else if (maxInterstitialAd != null && maxInterstitialAd?.isReady == true) {
            function?.invoke()
            true
        } else {
            function1?.invoke()
            false
        }
    }

    /**
     * Same test narrowed to one network: only the branch whose AdsName value equals adsName can
     * return true. For example, a ready MAX ad does not count when adsName names AdMob. A null or
     * unrecognised adsName always reaches the false branch.
     */
    private fun hasFullAdsExistWithAdsName(
        function: (() -> Unit)?,
        function1: (() -> Unit)?,
        adsName: String?,
    ): Boolean {
        return if (
            adsName == AdsName.AD_IRON.value &&
            IronSource.isInterstitialReady()
        ) {
            function?.invoke()
            true
        } else if (
            adsName == AdsName.AD_MOB.value &&
            objectLoadAdmob != null
        ) {
            function?.invoke()
            true
        } else if (
            adsName == AdsName.AD_FAN.value &&
            objectLoadFb?.isAdLoaded == true
        ) {
            function?.invoke()
            true
        } else if (
            adsName == AdsName.AD_MAX.value &&
            maxInterstitialAd != null && maxInterstitialAd?.isReady == true
        ) {
            function?.invoke()
            true
        } else {
            function1?.invoke()
            false
        }
    }

    /**
     * Requests an AdMob interstitial unless one is already held. The result arrives later through
     * AdmobLoadCallback, which receives this instance, the screen, and the activity twice.
     */
    private fun loadFullAdmob(
        activity: Activity,
        screen: String,
        idADs: String,
    ) {
        val activityRef = WeakReference(activity).get()
        if (activityRef == null) {
            mIsFullADsLoading = false
            iListener.onAdFailed(
                screen,
                AdsName.AD_MOB.value
            )
            return
        }
        try {
            // A load during a show is recorded as EXIST and dropped. The listener is not called,
            // and mIsFullADsLoading stays as the caller left it.
            if (adsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_MOB.value,
                    screen
                )
                val msg = "${LOG_TAG} loadFullAdmob: is exist ads,isAdsShowing=$adsShowing"
                UtilsAds.writeLog(msg, 0)
                return
            }
            // With an ad already held, no request is made. The listener hears onAdLoaded at once,
            // and the loading flag is cleared so the next call is not throttled.
            if (objectLoadAdmob == null) {
                UtilsAds.writeLog("$LOG_TAG LoadFullAdmob: start load full ads $screen")
                // The id is trimmed so that leading or trailing spaces are not sent as part of the
                // ad unit id.
                InterstitialAd.load(
                    activityRef,
                    idADs.trim(),
                    AdRequest.Builder().build(),
                    AdmobLoadCallback(
                        this,
                        screen,
                        activityRef,
                        activity
                    )
                )
            } else {
                mIsFullADsLoading = false
                iListener.onAdLoaded(
                    screen,
                    AdsName.AD_MOB.value
                )
            }
        } catch (e: java.lang.Exception) {
            // The exception message is appended to the screen name in the tracked event. The
            // loading flag is not cleared here, so it is only cleared by the 2000 ms throttle on a
            // later call.
            TrackingManager.logEventAds(
                activityRef,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MOB.value,
                "${screen}: ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Ad Manager counterpart of loadFullAdmob, taking a Context instead of an Activity. A null id
     * becomes an empty string after trim, and the request is still sent.
     * FullAdsManagerLoadCallback receives this instance, the context and the screen.
     */
    private fun loadFullAdsManager(context: Context, screenAds: String, idAds: String?) {
        try {
            if (adsShowing) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_MANAGER.value,
                    screenAds
                )
                val msg = "${LOG_TAG} loadFullAdmob: is exist ads,isAdsShowing=$adsShowing"
                UtilsAds.writeLog(msg, 0)
                return
            }
            if (mAdManagerInterstitialAd == null) {
                val adRequest = AdManagerAdRequest.Builder().build()
                UtilsAds.writeLog("$LOG_TAG loadFullAdsManager: start load full ads $screenAds")
                AdManagerInterstitialAd.load(
                    context,
                    idAds?.trim().orEmpty(),
                    adRequest,
                    FullAdsManagerLoadCallback(
                        this,
                        context,
                        screenAds
                    )
                )
            } else {
                // An ad is already held, so success is reported without a request and the loading
                // flag is released.
                mIsFullADsLoading = false
                iListener.onAdLoaded(
                    screenAds,
                    AdsName.AD_MANAGER.value
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            TrackingManager.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MANAGER.value,
                "${screenAds}: ${e.message}"
            )
        }
    }

    /**
     * Creates and loads a FAN interstitial with a listener that reports each stage to the listener
     * and to TrackingManager. The object stays in objectLoadFb until showFanAds displays it.
     */
    private fun loadFullFan(
        activity: Activity,
        screen: String,
        idADs: String?,
    ) {
        val activityRef = WeakReference(activity).get()
        if (activityRef == null) {
            iListener.onAdDismiss(
                screen,
                AdsName.AD_FAN.value
            )
            return
        }
        try {
            // An ad on screen blocks the load. This is tracked as EXIST and written to the log
            // only, with no listener callback.
            if (adsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_FAN.value,
                    screen
                )
                UtilsAds.writeLog("$LOG_TAG loadFullFan: is exist ads,isAdsShowing=$adsShowing", 0)
                return
            }
            // A held FAN object is reported as loaded only when isAdLoaded is true.
            if (objectLoadFb?.isAdLoaded != true) {
                UtilsAds.writeLog("$LOG_TAG loadFullFAN: start load full ads $screen")
                // Releases the previous FAN object, which never reached the loaded state, before a
                // new one takes its place.
                objectLoadFb?.destroy()

                objectLoadFb = FBInterstitial(activityRef, idADs?.trim())
                // The listener is attached through the load config, so it covers both this load
                // and the later show of the same object.
                objectLoadFb?.loadAd(
                    objectLoadFb?.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
                        // A failed load releases the show lock and the loading flag, asks
                        // instance2 for a backup AdMob load, and only then tells the listener. The
                        // listener's reaction therefore runs with the backup already requested.
                        override fun onError(ad: Ad, adError: AdError) {
                            setAdsShowing(false)
                            // The field is cleared only if it still points at the failing ad. An
                            // error for an older object therefore cannot null a newer one created
                            // by a later load.
                            if (objectLoadFb === ad) {
                                objectLoadFb = null
                            }
                            val msg = "$LOG_TAG loadFullFan, onError :${adError.errorMessage} \n$adError"
                            UtilsAds.writeLog(msg)
                            TrackingManager.logEventAds(
                                activityRef,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            mIsFullADsLoading = false
                            loadBackupAds(activityRef, screen)
                            iListener.onAdFailed(
                                screen,
                                AdsName.AD_FAN.value
                            )
                        }

                        // The loaded object stays in objectLoadFb, so hasFullAdsExist now reports
                        // true and further loads stop until showFanAds takes it.
                        override fun onAdLoaded(ad: Ad) {
                            mIsFullADsLoading = false
                            iListener.onAdLoaded(
                                screen,
                                AdsName.AD_FAN.value
                            )
                            TrackingManager.logEventAds(
                                activityRef,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOADED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            val msg = "$LOG_TAG onAdLoaded FAN"
                            UtilsAds.writeLog(msg)
                        }

                        override fun onAdClicked(ad: Ad) {
                            TrackingManager.logEventAds(
                                activityRef,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLICKED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                        }

                        override fun onLoggingImpression(ad: Ad) {
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.IMPRESSION,
                                AdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // Dismissal releases the show lock before notifying the listener, so a
                        // load started from onAdDismiss is not blocked by adsShowing.
                        override fun onInterstitialDismissed(ad: Ad) {
                            setAdsShowing(false)
                            val msg = "$LOG_TAG loadFullFan, onInterstitialDismissed"
                            UtilsAds.writeLog(msg)
                            iListener.onAdDismiss(
                                screen,
                                AdsName.AD_FAN.value
                            )
                            TrackingManager.logEventAds(
                                activityRef,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLOSE,
                                AdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // showFanAds has already set adsShowing. Setting it again here restarts
                        // the 60000 ms timeout from the moment of display, not from the show call.
                        override fun onInterstitialDisplayed(ad: Ad) {
                            val msg = "$LOG_TAG loadFullFan, onInterstitialDisplayed"
                            UtilsAds.writeLog(msg)
                            setAdsShowing(true)
                            TrackingManager.logEventAds(
                                activityRef,
                                ActionAdsName.FULL,
                                StatusAdsResult.SHOWED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                        }
                    })?.build()
                )
            } else {
                // The FAN ad is already loaded, so success is reported without a new request.
                mIsFullADsLoading = false
                iListener.onAdLoaded(
                    screen,
                    AdsName.AD_FAN.value
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            TrackingManager.logEventAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_FAN.value,
                "${screen}: ${e.message}"
            )
        }
    }

    /**
     * ironSource keeps interstitial state inside its SDK, so this loader keeps no field and asks
     * IronSource.isInterstitialReady() instead.
     */
    private fun loadFullIron(
        activity: Activity,
        screen: String,
        idADs: String?
    ) {
        val activityRef = WeakReference(activity).get()
        if (activityRef == null) {
            iListener.onAdDismiss(
                screen,
                AdsName.AD_IRON.value
            )
            return
        }
        try {
            if (adsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_IRON.value,
                    screen
                )
                UtilsAds.writeLog(
                    "$LOG_TAG LoadFullIron: is exist ads,isAdsShowing=$adsShowing",
                    0
                )
                return
            }
            // A ready interstitial is reported as loaded without calling init or loadInterstitial
            // again.
            if (IronSource.isInterstitialReady()) {
                mIsFullADsLoading = false
                iListener.onAdLoaded(
                    screen,
                    AdsName.AD_IRON.value
                )
                return
            }
            UtilsAds.writeLog("$LOG_TAG LoadFullIron: start load full ads $screen")
            // init runs on every load with the trimmed id and the INTERSTITIAL unit. The listener
            // is registered before loadInterstitial, so the load's ready or failed callback
            // reaches the listener created for this screen.
            IronSource.init(
                activityRef,
                idADs?.trim(),
                IronSource.AD_UNIT.INTERSTITIAL
            )
            // The SDK keeps a single interstitial listener, so this replaces any earlier one.
            // Later callbacks, including those for a show, report under the screen of the most
            // recent load, whichever instance made it.
            IronSource.setInterstitialListener(object : InterstitialListener {

                override fun onInterstitialAdClicked() {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.CLICKED,
                        AdsName.AD_IRON.value,
                        screen
                    )
                }

                // Closing releases the show lock before the listener is told, so a reload from
                // onAdDismiss can proceed.
                override fun onInterstitialAdClosed() {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    setAdsShowing(false)
                    val msg = "LoadFullIron onInterstitialAdClosed, isAdsShowing=${isAdsShowing()}"
                    UtilsAds.writeLog(msg)
                    iListener.onAdDismiss(
                        screen,
                        AdsName.AD_IRON.value
                    )
                }

                // A failed load clears the loading flag and asks instance2 for a backup AdMob load
                // before reporting onAdFailed.
                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    val msg = "LoadFullIron onInterstitialAdLoadFailed iron: $ironSourceError"
                    UtilsAds.writeLog(msg)
                    mIsFullADsLoading = false
                    loadBackupAds(activityRef, screen)
                    iListener.onAdFailed(
                        screen,
                        AdsName.AD_IRON.value
                    )
                }

                // Only tracked and logged. The show lock is set in showIronAds and again in
                // onInterstitialAdShowSucceeded.
                override fun onInterstitialAdOpened() {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    val msg = "LoadFullIron onInterstitialAdOpened isAdShowing = ${isAdsShowing()}"
                    UtilsAds.writeLog(msg)
                }

                override fun onInterstitialAdReady() {
                    UtilsAds.writeLog("$LOG_TAG LoadFullIron onInterstitialAdReady iron")
                    mIsFullADsLoading = false
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.LOADED,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    iListener.onAdLoaded(
                        screen,
                        AdsName.AD_IRON.value
                    )
                }

                // A failed show releases the show lock so the next load is not blocked, and
                // reports onAdShowFailed rather than onAdDismiss.
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.SHOW_FAIL,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    val msg =
                        "$LOG_TAG LoadFullIron onInterstitialAdShowFailed,${ironSourceError.errorMessage} \n$ironSourceError"
                    UtilsAds.writeLog(msg)
                    setAdsShowing(false)
                    iListener.onAdShowFailed(
                        screen,
                        AdsName.AD_IRON.value
                    )
                }

                // Restarts the 60000 ms timeout from the moment the SDK reports a successful show.
                override fun onInterstitialAdShowSucceeded() {
                    TrackingManager.logEventAds(
                        activityRef,
                        ActionAdsName.FULL,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_IRON.value,
                        screen
                    )
                    setAdsShowing(true)
                    UtilsAds.writeLog("$LOG_TAG LoadFullIron onInterstitialAdShowSucceeded")
                }
            })
            IronSource.loadInterstitial()
        } catch (e: Exception) {
            e.printStackTrace()
            TrackingManager.logEventAds(
                activityRef,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_IRON.value,
                "${screen}: ${e.message}"
            )
        }

    }

    /**
     * Builds a MaxInterstitialAd once and keeps it until showMaxAds clears it. While the object
     * exists, even before it is ready, a call only reports onAdLoaded.
     */
    private fun loadMAXInterstitial(activity: Activity, screen: String, adsId: String) {
        val activityRef = WeakReference(activity).get()
        if (activityRef == null) {
            mIsFullADsLoading = false
            iListener.onAdFailed(
                screen,
                AdsName.AD_MAX.value
            )
            return
        }
        try {
            if (adsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_MAX.value,
                    screen
                )
                val msg = "$LOG_TAG loadMAXIntertial: is exist ads,isAdsShowing=$adsShowing"
                UtilsAds.writeLog(msg)
                return
            }
            // A null field means either no load yet or an ad already shown. Both cases start a
            // fresh object and request.
            if (maxInterstitialAd == null) {

                maxInterstitialAd = MaxInterstitialAd(adsId, activityRef)
                // Each paid impression of this object is forwarded to Adjust through
                // trackMaxRevenue.
                maxInterstitialAd?.setRevenueListener {
                    trackMaxRevenue(it)
                }
                // MaxInterstitialAdListener receives the activity, the screen and this instance.
                // The load result is delivered through it.
                maxInterstitialAd?.setListener(MaxInterstitialAdListener(
                    activity,
                    screen,
                    this@InterstitialAds,
                    activityRef
                ))
                UtilsAds.writeLog("$LOG_TAG loadMAXIntertial: start load full ads")
                maxInterstitialAd?.loadAd()
            } else {
                // An object already exists, so success is reported at once and the throttle flag
                // is released.
                mIsFullADsLoading = false
                iListener.onAdLoaded(
                    screen,
                    AdsName.AD_MAX.value
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            TrackingManager.logEventAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MAX.value,
                "${screen}: ${e.message}"
            )
        }
    }

    /**
     * With true, adsShowing is set, any pending reset is cancelled and a new one is posted 60000 ms
     * out. Repeated calls push the deadline back instead of queueing several resets. With false,
     * the pending reset is cancelled and adsShowing is cleared at once.
     */
    internal fun setAdsShowing(showing: Boolean) {
        val msg = "$LOG_TAG FullAds: set isAdsShowing=$showing"
        UtilsAds.writeLog(msg)
        mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
        if (showing) {
            mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000)
        }
        adsShowing = showing
    }

    /**
     * Reflects both the callbacks and the 60000 ms timeout, so it turns false even if no dismiss
     * callback arrives.
     */
    fun isAdsShowing(): Boolean = adsShowing

    /**
     * Loads a FAN interstitial and shows it as soon as it loads. The object is held only by a
     * local variable and its listener, never in objectLoadFb. No adsShowing or throttle check runs
     * first, and exceptions are only printed.
     */
    fun loadAndShowFullFAN(activity: Activity, param: String, idAds: String) {
        try {
            UtilsAds.writeLog("$LOG_TAG LASFullFAN: $param")

            // load
            val interstitialAdFB = FBInterstitial(activity, idAds)
            // The listener captures interstitialAdFB, so onAdLoaded can show the same object that
            // was loaded.
            val interstitialAdLoadConfig = interstitialAdFB.buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {
                        setAdsShowing(true)
                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        setAdsShowing(false)
                        iListener.onAdDismiss(
                            param,
                            AdsName.AD_FAN.value
                        )
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        UtilsAds.writeLog("$LOG_TAG onError FAN: ${adError.errorMessage}")
                        setAdsShowing(false)
                        mIsFullADsLoading = false
                        iListener.onAdFailed(
                            param,
                            AdsName.AD_FAN.value
                        )
                    }

                    // The listener hears onAdLoaded before show() is called.
                    // onInterstitialDisplayed then sets the show lock.
                    override fun onAdLoaded(ad: Ad) {
                        mIsFullADsLoading = false
                        iListener.onAdLoaded(
                            param,
                            AdsName.AD_FAN.value
                        )
                        interstitialAdFB.show()
                        UtilsAds.writeLog("$LOG_TAG onAdLoaded FAN")
                    }

                    // Clicks and impressions are not tracked on this path.
                    override fun onAdClicked(ad: Ad) {}

                    override fun onLoggingImpression(ad: Ad) {}

                }).build()
            interstitialAdFB.loadAd(interstitialAdLoadConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The load runs on instance2, which has its own adsShowing and loading flags, so this
     * instance's throttle does not block it. instance2 is lateinit: getInstance2 must have run
     * before any load failure reaches here, or the property access throws. param is not used; the
     * screen is always reported as "back_up_full" and the network as AdMob. A failure of
     * instance2 itself ends here, so a backup that finds no ad is not requested again and again.
     */
    fun loadBackupAds(activity: Activity, param: String) {
        if (this === instance2) return
        instance2.loadFullAdsWithId(activity, "back_up_full", "YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID", AdsName.AD_MOB)
    }

    /**
     * Loads an in-app interstitial for screenAds. The per-screen entry in dto.fullAdsDetails
     * decides whether ads are enabled, and dto.inAppAdsName with dto.inAppId picks the network and
     * unit. The outcome reaches the caller only through iListener, and many early exits only write
     * a log line.
     */
    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = ScreenAds.IN_APP
    ) {
        // While an ad is on screen, nothing is loaded and no listener call is made.
        if (adsShowing) {
            UtilsAds.writeLog("$LOG_TAG loadFullAds block is ads showing")
            return
        }

        LoggerAds.d("$LOG_TAG loadFullAds, before Load")
        // Example: a load dispatched at t=10000 ms blocks a call at 11500, because 1500 is not
        // greater than 2000. A call at 12500 sees 2500, clears the flag and continues. The flag
        // therefore acts as a 2000 ms debounce, not a wait for the load to finish.
        if (mIsFullADsLoading) {
            val mls = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (mls > 2000) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds,Load smart, time=$mls")
            } else {
                val msg = "$LOG_TAG loadFullAds, Load block, time=$mls"
                LoggerAds.d(msg)
                return
            }
        }
        // Without a DTO, an ad already held by any network ends the call. Otherwise an ironSource
        // load runs with a stored backup id.
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds but hasExistFullAds,screen:$screenAds")
                return
            } else {
                // The stored FULL_ADS_BACK_UP_ADS_ID wins over ConfigAds otherFullID, which is
                // used only when the key is absent.
                val otherFullId = ConfigAds.getInstance().otherFullID
                val backupAdsId = BaseAdsPreferences.getInstance().getString(
                    "FULL_ADS_BACK_UP_ADS_ID",
                    otherFullId
                )
                LoggerAds.d("$LOG_TAG loadFullAds, load pre ads,id=$backupAdsId")
                // The loading flag and timestamp are set after loadFullIron returns, so they
                // overwrite anything its synchronous path did to them.
                loadFullIron(activity, ScreenAds.IN_APP.value, backupAdsId)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
                return
            }
        }
        LoggerAds.d("$LOG_TAG loadFullAds,start Load")
        LoggerAds.d(
            "$LOG_TAG tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // Loads only with a connection and neither KEY_APP_REMOVE_ADS nor KEY_APP_PURCHASE
            // set. A null SharedPreferences counts both keys as false. Because && short-circuits,
            // no preference is read while offline.
            val isConnect =
                UtilsAds.isConnectionAvailable(activity) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_REMOVE_ADS",
                            false
                        ) ?: false) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_PURCHASE",
                            false
                        ) ?: false)
            if (isConnect) {
                // check is ads exist
                val adsDetail = dto.fullAdsDetails.firstOrNull {
                    it.screenName == screenAds
                }
                if (adsDetail != null) {
                    // This check runs after the throttle has set the loading flag, so it clears
                    // the flag again before returning.
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        UtilsAds.writeLog("$LOG_TAG loadFullAds but hasExistFullAds,screen:$screenAds")
                        return
                    }
                    if (adsDetail.enableAds) {
                        // Dispatch by the name string. A null or unrecognised name falls to the
                        // else branch and loads AdMob with inAppId.
                        when (dto.inAppAdsName) {
                            AdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(
                                    activity,
                                    screenAds,
                                    dto.inAppId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullAds Load MAX Ad,screen:$screenAds")
                            }
                            AdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(
                                    activity,
                                    screenAds,
                                    dto.inAppId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullAds Load AD_FAN,screen:$screenAds")
                            }
                            AdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(
                                    activity,
                                    screenAds,
                                    dto.inAppId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullAds Load AD_IRON,screen:$screenAds")
                            }
                            AdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screenAds, dto.inAppId ?: "")
                                UtilsAds.writeLog("$LOG_TAG loadFullAds Load AD_MANAGER,screen:$screenAds")
                            }
                            else -> {
                                fullAddLoadCount++
                                loadFullAdmob(
                                    activity,
                                    screenAds,
                                    dto.inAppId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullAds Load admod,screen:$screenAds")
                            }
                        }
                        return
                    } else {
                        // The screen has an entry but enableAds is false. The flag is released and
                        // nothing is loaded.
                        mIsFullADsLoading = false
                        UtilsAds.writeLog("$LOG_TAG loadFullAds Load ad error: ads disable,screen:$screenAds")
                        return
                    }
                } else {
                    // No entry matches screenAds, which is treated like disabled.
                    mIsFullADsLoading = false
                    UtilsAds.writeLog("$LOG_TAG loadFullAds Load ad error: no item ads,screen:$screenAds")
                    return
                }
            } else {
                // Offline or ad-free. The flag is released so a later call is not throttled.
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds Load ad error: no internet or Purchase,screen:$screenAds")
                return
            }
        } catch (e: Exception) {
            // An exception from the checks or from a loader that escapes its own catch releases
            // the flag and is only logged.
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAds Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d("${e.message}")
        }
    }

    /**
     * Like loadFullAds, but there is no per-screen enable lookup. The network and id come from
     * getAdsNameWithScreenType and getIdAdsWithScreenType, so IN_APP_CUSTOM can switch to the
     * custom unit when customAppId is set.
     */
    fun loadFullAdsCustom(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = ScreenAds.IN_APP_CUSTOM
    ) {
        if (adsShowing) {
            UtilsAds.writeLog("$LOG_TAG loadFullAdsCustom block is ads showing")
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAdsCustom, before Load")
        // Same 2000 ms debounce as loadFullAds.
        if (mIsFullADsLoading) {
            val mls = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (mls > 2000) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsCustom,Load smart, time=$mls")
            } else {
                val msg = "$LOG_TAG loadFullAdsCustom, Load block, time=$mls"
                LoggerAds.d(msg)
                return
            }
        }
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsCustom but hasExistFullAds,screen:$screenAds")
                return
            } else {
                val otherFullId = ConfigAds.getInstance().otherFullID
                val backupAdsId = BaseAdsPreferences.getInstance().getString(
                    "FULL_ADS_BACK_UP_ADS_ID",
                    otherFullId
                )
                LoggerAds.d("$LOG_TAG loadFullAdsCustom, load pre ads,id=$backupAdsId")
                loadFullIron(activity, ScreenAds.IN_APP.value, backupAdsId)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
                return
            }
        }

        LoggerAds.d("$LOG_TAG loadFullAdsCustom,start Load")
        LoggerAds.d(
            "$LOG_TAG tracking load loadFullAdsCustom,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            val isConnect =
                UtilsAds.isConnectionAvailable(activity) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_REMOVE_ADS",
                            false
                        ) ?: false) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_PURCHASE",
                            false
                        ) ?: false)
            if (isConnect) {
                // check is ads exist
                if (hasFullAdsExistWithAdsName(null, null, getAdsNameWithScreenType(dto, screenType))) {
                    mIsFullADsLoading = false
                    LoggerAds.d("$LOG_TAG loadFullAdsCustom but hasExistFullAds,screen:$screenAds")
                    return
                } else {
                    // The name is computed again with the same inputs and gives the same value as
                    // in the check above. An unrecognised or null name loads AdMob.
                    when (getAdsNameWithScreenType(dto, screenType)) {
                        AdsName.AD_MAX.value -> {
                            fullAddLoadCount++
                            loadMAXInterstitial(
                                activity,
                                screenAds,
                                getIdAdsWithScreenType(dto, screenType) ?: ""
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load MAX Ad,screen:$screenAds")
                            return
                        }
                        AdsName.AD_FAN.value -> {
                            fullAddLoadCount++
                            loadFullFan(
                                activity,
                                screenAds,
                                getIdAdsWithScreenType(dto, screenType) ?: ""
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_FAN,screen:$screenAds")
                            return
                        }
                        AdsName.AD_IRON.value -> {
                            fullAddLoadCount++
                            loadFullIron(
                                activity,
                                screenAds,
                                getIdAdsWithScreenType(dto, screenType) ?: ""
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_IRON,screen:$screenAds")
                            return
                        }
                        AdsName.AD_MANAGER.value -> {
                            fullAddLoadCount++
                            loadFullAdsManager(
                                activity,
                                screenAds,
                                getIdAdsWithScreenType(dto, screenType) ?: ""
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_MANAGER,screen:$screenAds")
                            return
                        }
                        else -> {
                            fullAddLoadCount++
                            loadFullAdmob(
                                activity,
                                screenAds,
                                getIdAdsWithScreenType(dto, screenType) ?: ""
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load admod,screen:$screenAds")
                            return
                        }
                    }
                }
            } else {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsCustom Load ad error: no internet or Purchase,screen:$screenAds")
                return
            }
        } catch (e: Exception) {
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d("${e.message}")
        }
    }

    /**
     * Loads a given unit on a given network. Unlike the other load methods, there is no 2000 ms
     * check, so a load already in flight does not block this one. loadBackupAds uses it on
     * instance2.
     */
    fun loadFullAdsWithId(
        activity: Activity,
        screenAds: String,
        fullAdsId: String,
        inAppAdsName: AdsName
    ) {
        if (adsShowing) {
            UtilsAds.writeLog("$LOG_TAG loadFullAdsWithId block is ads showing")
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAdsWithId, before Load")
        // A blank id takes the same ironSource backup path as a null DTO in loadFullAds.
        if (fullAdsId.isBlank()) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                return
            } else {
                val otherFullId = ConfigAds.getInstance().otherFullID
                val backupAdsId = BaseAdsPreferences.getInstance().getString(
                    "FULL_ADS_BACK_UP_ADS_ID",
                    otherFullId
                )
                LoggerAds.d("$LOG_TAG loadFullAdsWithId, load pre ads,id=$backupAdsId")
                loadFullIron(activity, ScreenAds.IN_APP.value, backupAdsId)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
                return
            }
        }
        LoggerAds.d("$LOG_TAG loadFullAdsWithId,start Load")
        LoggerAds.d(
            "$LOG_TAG tracking load loadFullAdsWithId,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            val isConnect =
                UtilsAds.isConnectionAvailable(activity) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_REMOVE_ADS",
                            false
                        ) ?: false) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_PURCHASE",
                            false
                        ) ?: false)
            if (isConnect) {
                // check is ads exist
                if (hasFullAdsExist(null, null)) {
                    mIsFullADsLoading = false
                    LoggerAds.d("$LOG_TAG loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                    return
                } else {
                    // Dispatch by enum rather than string. AD_MOB has no branch of its own.
                    when (inAppAdsName) {
                        AdsName.AD_MAX -> {
                            fullAddLoadCount++
                            loadMAXInterstitial(
                                activity,
                                screenAds,
                                fullAdsId
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load MAX Ad,screen:$screenAds")
                            return
                        }
                        AdsName.AD_FAN -> {
                            fullAddLoadCount++
                            loadFullFan(
                                activity,
                                screenAds,
                                fullAdsId
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_FAN,screen:$screenAds")
                            return
                        }
                        AdsName.AD_IRON -> {
                            fullAddLoadCount++
                            loadFullIron(
                                activity,
                                screenAds,
                                fullAdsId
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_IRON,screen:$screenAds")
                            return
                        }
                        AdsName.AD_MANAGER -> {
                            fullAddLoadCount++
                            loadFullAdsManager(
                                activity,
                                screenAds,
                                fullAdsId
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_MANAGER,screen:$screenAds")
                            return
                        }
                        else -> {
                            // AdsName.AD_MOB and any value without a branch land here. This is how
                            // loadBackupAds reaches loadFullAdmob.
                            fullAddLoadCount++
                            loadFullAdmob(
                                activity,
                                screenAds,
                                fullAdsId
                            )
                            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load admod,screen:$screenAds")
                            return
                        }
                    }
                }
            } else {
                // Offline or ad-free. The logged reason reads "ads disable", but the condition is
                // the connection and purchase check.
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsWithId Load ad error: ads disable,screen:$screenAds")
                return
            }
        } catch (e: Exception) {
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d("${e.message}")
        }
    }

    /**
     * Start-screen variant that reports its immediate outcome through two lambdas: function when
     * an ad is already available, function1 when the caller should go on without one. After a
     * successful dispatch, neither lambda runs and the result comes through iListener.
     */
    fun loadFullFirstAds(
        activity: Activity,
        screen: ScreenAds,
        dto: FullAdsDto?,
        function: (() -> Unit)?,
        function1: (() -> Unit)?
    ) {
        // Unlike the other entry points, the blocked cases run function1, so the caller is never
        // left waiting on a blocked request.
        if (adsShowing) {
            UtilsAds.writeLog("$LOG_TAG loadFullFirstAds block is ads showing")
            function1?.invoke()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullFirstAds, before Load")
        // Same 2000 ms debounce. A blocked call runs function1.
        if (mIsFullADsLoading) {
            val mls = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (mls > 2000) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds,Load smart, time=$mls")
            } else {
                val msg = "$LOG_TAG loadFullFirstAds, Load block, time=$mls"
                LoggerAds.d(msg)
                function1?.invoke()
                return
            }
        }
        // The backup path starts an ironSource load under START.value and still runs function1,
        // because no ad is ready yet.
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds but hasExistFullAds,screen:$screen")
                function?.invoke()
                return
            } else {
                val otherFullId = ConfigAds.getInstance().otherFullID
                val backupAdsId = BaseAdsPreferences.getInstance().getString(
                    "FULL_ADS_BACK_UP_ADS_ID",
                    otherFullId
                )
                LoggerAds.d("$LOG_TAG loadFullFirstAds, load pre ads,id=$backupAdsId")
                loadFullIron(activity, ScreenAds.START.value, backupAdsId)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
                function1?.invoke()
                return
            }
        }
        LoggerAds.d("$LOG_TAG loadFullFirstAds,start Load")
        LoggerAds.d(
            "$LOG_TAG tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            val isConnect =
                UtilsAds.isConnectionAvailable(activity) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_REMOVE_ADS",
                            false
                        ) ?: false) &&
                        !(BaseAdsPreferences.getInstance().sharedPreferences?.getBoolean(
                            "KEY_APP_PURCHASE",
                            false
                        ) ?: false)
            if (isConnect) {
                // check is ads exist
                val adsDetail = dto.fullAdsDetails.firstOrNull {
                    it.screenName == screen.value
                }
                if (adsDetail != null) {
                    // An ad already held by any network counts as ready for the start screen, and
                    // function runs.
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        UtilsAds.writeLog("$LOG_TAG loadFullFirstAds but hasExistFullAds,screen:$screen")
                        function?.invoke()
                        return
                    }
                    if (adsDetail.enableAds) {
                        // Uses startAdsName and startId instead of the in-app fields. An
                        // unrecognised or null name loads AdMob.
                        when (dto.startAdsName) {
                            AdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(
                                    activity,
                                    screen.value,
                                    dto.startId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load MAX Ad,screen:$screen")
                            }
                            AdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(
                                    activity,
                                    screen.value,
                                    dto.startId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load AD_FAN,screen:$screen")
                            }
                            AdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(
                                    activity,
                                    screen.value,
                                    dto.startId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load AD_IRON,screen:$screen")
                            }
                            AdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screen.value, dto.startId ?: "")
                                UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load AD_MANAGER,screen:$screen")
                            }
                            else -> {
                                fullAddLoadCount++
                                loadFullAdmob(
                                    activity,
                                    screen.value,
                                    dto.startId ?: ""
                                )
                                UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load admod,screen:$screen")
                            }
                        }
                        // No lambda runs after a dispatch. The caller learns the result through
                        // iListener.
                        return
                    } else {
                        // Disabled start ads run function1 before the flag is released.
                        function1?.invoke()
                        mIsFullADsLoading = false
                        UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load ad error: ads disable,screen:$screen")
                        return
                    }
                } else {
                    function1?.invoke()
                    mIsFullADsLoading = false
                    UtilsAds.writeLog("$LOG_TAG loadFullFirstAds Load ad error: no item ads,screen:$screen")
                    return
                }
            } else {
                function1?.invoke()
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error: no internet or Purchase,screen:$screen")
                return
            }
        } catch (e: Exception) {
            // Any exception also runs function1, so the caller continues without an ad.
            function1?.invoke()
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error,screen:$screen: ${e.message}")
            LoggerAds.d("${e.message}")
        }
    }

    /**
     * The show lock is set before show, so loads triggered during display are dropped. The
     * reference is then cleared, so the next load requests a new ad and exist checks stop counting
     * this one.
     */
    fun showAdManagerAds(activity: Activity) {
        setAdsShowing(true)
        mAdManagerInterstitialAd?.show(activity)
        mAdManagerInterstitialAd = null
    }

    /**
     * Same order as Ad Manager: lock first, show, then drop the reference so loadFullAdmob
     * requests a new ad.
     */
    fun showAdmobAds(activity: Activity) {
        setAdsShowing(true)
        objectLoadAdmob?.show(activity)
        objectLoadAdmob = null
    }

    /**
     * Clearing the field does not remove the listener attached at load time, so display and
     * dismiss callbacks from this object still update adsShowing.
     */
    fun showFanAds() {
        setAdsShowing(true)
        objectLoadFb?.show()
        objectLoadFb = null
    }

    /**
     * No field to clear. The SDK decides what is shown, and readiness afterwards is queried from
     * IronSource again.
     */
    fun showIronAds() {
        setAdsShowing(true)
        IronSource.showInterstitial()
    }

    /**
     * Clearing the field makes the next loadMAXInterstitial build a new MaxInterstitialAd with
     * fresh revenue and ad listeners.
     */
    fun showMaxAds() {
        setAdsShowing(true)
        maxInterstitialAd?.showAd()
        maxInterstitialAd = null
    }
}
