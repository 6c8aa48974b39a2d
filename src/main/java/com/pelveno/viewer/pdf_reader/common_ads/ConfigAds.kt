package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.flurry.android.FlurryConfig
import com.flurry.android.FlurryConfigListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.pelveno.viewer.pdf_reader.common_ads.billing.BillingHelper
import com.pelveno.viewer.pdf_reader.common_ads.dialogs.BaseAdsDialogUpdateApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.ShowOpenAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.banner.BannerAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsDetail
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.BannerAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CacheDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CommonAdsAction
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FirstAdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OpenAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OtherAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UpdateAppDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UserBillingDetail
import com.pelveno.viewer.pdf_reader.common_ads.model.intertial.InterstitialAds
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerAdsManager
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NBannerFan
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAM
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeAdsModManager
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeFan
import com.pelveno.viewer.pdf_reader.common_ads.model.native_ads.NativeMAX
import com.pelveno.viewer.pdf_reader.common_ads.model.open_ads.AppOpenManager
import com.pelveno.viewer.pdf_reader.common_ads.model.rewarded.RewardedAdsControl
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import com.pelveno.viewer.pdf_reader.common_ads.utils.PreferUtils
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ConfigAds{
    var mRemoteConfig: FirebaseRemoteConfig? = null
    var mFlurryConfig: FlurryConfig? = null
    private var mFlurryConfigListener: FlurryConfigListener? = null
    var firstAdsType: String = FirstAdsType.OPEN_AD.value
    /** The least time in ms between two full-screen ads. */
    var mBlockTimeShowAds: Long = 2000
    var mFullAdDto: FullAdsDto? = null
    var mOtherAdsDto: OtherAdsDto? = null
    val mOpenAdList = ArrayList<OpenAdsDetails>()
    val mBannerAdList = ArrayList<BannerAdsDto>()
    val mRewardedAdList = ArrayList<RewardedAdsDetails>()
    val mUserBillingDetailList = ArrayList<UserBillingDetail>()
    var mOpenAdsId: String = ""
    var mBillingSalePercent: Long = 20

    /** Run once, when the ad lists are first filled from the cache or a remote config. */
    var onDataInitSuccessListener: CommonAdsAction? = null
    /** Set while the Flurry backup may still replace the config. */
    var mEnableBackupConfig = false
    /** Set while a fetched config is being applied, so two sources don't apply at once. */
    var onFetchConfig = false

    /** Loads the first (splash) ad; cleared once it has run. */
    var firstLoadAds: (() -> Unit)? = null
    /** Hands control back to the splash; cleared once it has run. */
    var firstShowAds: (() -> Unit)? = null
    var continueHandleShowFirstAds = true
    var firstSplashAdsAdsAction: CommonAdsAction? = null
    var onSplashAdsDismiss: CommonAdsAction? = null
    var onFullAdsDismiss: CommonAdsAction? = null
    var adsExitAdsAction: CommonAdsAction? = null
    var mTimerLoadAds: CountDownTimer? = null
    var mFlurryLoadTimer: CountDownTimer? = null
    var fromScreenSplash: String = ""

    var mInterstitialAds: InterstitialAds? = null
    var mBackUpInterstitialAds: InterstitialAds? = null
    var mOpenAdsManager: AppOpenManager? = null
    var mRewardedAdsControl: RewardedAdsControl? = null
    var mIsFullAdsShowingAds = false
    var mNeedToReloadAds = true
    var mLastTimeShowFullAds: Long = 0
    var mLastTimeShowOpenAds: Long = 0
    /** How often showFullAds was asked for each screen in this run. */
    private val mFullAdsCallCount = HashMap<String, Int>()

    var mNativeAdsMobExit: NativeAd? = null
    var mAdViewExitAppLoaded = false
    var mAdMobViewExitApp: NativeAdView? = null
    var mAdFanViewExitAppLoaded = false
    var mFanNativeAdExit: com.facebook.ads.NativeAd? = null
    var mCurrentIronBanner: IronSourceBannerLayout? = null

    val otherAdsName: String get() = mOtherAdsDto?.otherAdsName ?: ""
    val otherBannerID: String get() = mOtherAdsDto?.otherBanner ?: ""
    val otherFullID: String get() = mOtherAdsDto?.otherFull ?: ""

    /** Premium: either flag that the billing writes turns every ad off. */
    val isRemoveAds: Boolean
        get() = BaseAdsPreferences.getBoolean("KEY_APP_REMOVE_ADS", false) ||
                BaseAdsPreferences.getBoolean("KEY_APP_PURCHASE", false)

    /** A full-screen, open or interstitial ad is on screen. */
    val isAnOtherAdsShowing: Boolean
        get() = mIsFullAdsShowingAds || mOpenAdsManager?.isShowingAd == true ||
                mInterstitialAds?.isAdsShowing() == true || mBackUpInterstitialAds?.isAdsShowing() == true

    /**
     * Called by the splash at every app start: builds the ad managers and timers, reads the cached
     * config, fetches the remote config (Flurry is the backup) and then loads the first ad. Control
     * goes back to the splash through firstSplashAdsAdsAction or onSplashAdsDismiss.
     */
    fun initConfig(activity: Activity) {
        val application = activity.application
        val hasCache = Ref.BooleanRef()
        MobileAds.initialize(application, MyAdsAppInitListener(application))
        IronSource.addImpressionDataListener(ImpressionRevenueListener)
        BillingHelper.instance.initBilling(application, NoOpAction3, NoOpAction4)
        mInterstitialAds = InterstitialAds.getInstance(ConfigAdsInterstitialListener(this, activity))
        mBackUpInterstitialAds = InterstitialAds.getInstance2(BackupInterstitialAdsListener(this, activity))
        mOpenAdsManager = AppOpenManager.getInstance(application).also {
            it.loadCallback = ConfigAdsOpenLoadListener(this)
            it.showAdsCallback = ConfigAdsOpenShowListener(this)
        }
        mRewardedAdsControl = RewardedAdsControl.getInstance(RewardedAdsListener(this, activity))
        mTimerLoadAds = OpenAdsTimeoutTimer(this)
        mFlurryLoadTimer = FlurryTimeoutTimer(activity, this)
        continueHandleShowFirstAds = true
        initActionFirstAds()
        firstLoadAds = FirstAdsLoadAction(this, activity)
        onDataInitSuccessListener = CommonAdsAction { loadExitNativeAds(activity) }
        mRemoteConfig = try {
            FirebaseRemoteConfig.getInstance().also {
                it.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder().apply(RemoteConfigSettingsBlock).build()
                )
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ RemoteConfig init: ${e.message}")
            null
        }
        mFlurryConfig = FlurryConfig.getInstance().also { flurryConfig ->
            mFlurryConfigListener?.let { flurryConfig.unregisterListener(it) }
            mFlurryConfigListener = ConfigAdsFlurryConfigListener(activity, this, hasCache, application)
                .also { flurryConfig.registerListener(it) }
        }
        mFlurryLoadTimer?.start()
        GlobalScope.launch(Dispatchers.Main) {
            initDataAdsCheck(hasCache, activity, application)
        }
    }

    /** The block that reads the cached config; hasCache tells whether it was fresh enough to use. */
    fun initDataAdsInner(hasCache: Ref.BooleanRef, activity: Activity): suspend CoroutineScope.() -> Unit = {
        CacheDataInitializer(this@ConfigAds, hasCache, activity).loadCache()
    }

    /**
     * The remote config could not be fetched: the Flurry backup is asked instead, and without a
     * cached config the first ad is loaded with what there is, so the splash does not wait.
     */
    internal fun checkTimeOut(activity: Activity, ads: ConfigAds, hasCache: Ref.BooleanRef, context: Context) {
        TrackingManager.trackingFlowApp(context, "action_name" to "remote_config_fetch_fail")
        if (!ads.mEnableBackupConfig) {
            ads.mEnableBackupConfig = true
            ads.mFlurryConfig?.fetchConfig()
        }
        if (!hasCache.element) {
            ads.firstLoadAds?.invoke()
            ads.firstLoadAds = null
        }
    }

    /** A forced config update starts a new cache period from now. */
    fun checkForceUpdateCache() {
        try {
            val cacheDto = Gson().fromJson(
                BaseAdsPreferences.getInstance().getString("CACHE_ADS_DTO", ""), CacheDto::class.java
            )
            if (cacheDto?.forgeUpdate == true) {
                PreferUtils.cacheTime = System.currentTimeMillis() / 1000
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ checkForgeUpdateCache: ${e.message}")
        }
    }

    /** The config is applied: the first ad is loaded now unless the cache already did it. */
    fun openAdsSplashWhenFirstAppOpen() {
        firstLoadAds?.invoke()
        firstLoadAds = null
    }

    private fun initActionFirstAds() {
        firstShowAds = InitActionFirstAds1()
    }

    fun cancelCountDown() {
        mFlurryLoadTimer?.cancel()
    }

    /**
     * Loads the first ad of a type other than full: the open ad, whose listener then goes on;
     * any other type has no splash ad, so callbackDone runs at once.
     */
    fun loadOrderTypes(callbackDone: () -> Unit) {
        val openAdsManager = mOpenAdsManager
        if (firstAdsType == AdsType.OPEN_AD.value && openAdsManager != null) {
            openAdsManager.fetchAd(mOpenAdsId)
        } else {
            callbackDone()
        }
    }

    /**
     * The first ad has loaded, failed or timed out: the splash takes over, and shows the ad when
     * one is ready (checkAddJunkWhenTime).
     */
    fun handleShowFirstAds() {
        val openAdsManager = mOpenAdsManager
        if (!continueHandleShowFirstAds) {
            HandleShowFirstAds1().invoke()
        } else if (firstAdsType == AdsType.OPEN_AD.value && openAdsManager != null) {
            openAdsManager.checkShowAds(HandleShowFirstAds1(), HandleShowFirstAds2())
        } else if (hasReadyFullAds()) {
            HandleShowFirstAds1().invoke()
        } else {
            HandleShowFirstAds2().invoke()
        }
    }

    fun handleShowFullAdsFail() {
        InitActionFirstAds1().invoke()
    }

    /**
     * A ready ad runs onShow. While the first ad may still arrive, onReload(true) lets the splash
     * wait for it; otherwise onReload(false).
     */
    fun checkAddJunkWhenTime(
        activity: Activity,
        screenName: String?,
        onShow: () -> Unit,
        onReload: (Boolean) -> Unit
    ) {
        if (isRemoveAds) {
            onReload(false)
            return
        }
        checkExitsFullOrOpenAds(onShow, onReload)
    }

    /**
     * True when an interstitial or an open ad is ready (callbackDone runs). Otherwise callbackFail
     * hears whether one is still loading.
     */
    fun checkExitsFullOrOpenAds(callbackDone: (() -> Unit)?, callbackFail: ((Boolean) -> Unit)?): Boolean {
        if (hasReadyFullAds() || mOpenAdsManager?.isAdAvailable() == true) {
            callbackDone?.invoke()
            return true
        }
        // firstShowAds stays set until the first ad has loaded, failed or timed out.
        val loading = firstShowAds != null || mInterstitialAds?.mIsFullADsLoading == true ||
                mBackUpInterstitialAds?.mIsFullADsLoading == true
        if (loading) CheckExitsFullOrOpenAds1(callbackFail).invoke() else callbackFail?.invoke(false)
        return false
    }

    /**
     * Shows the ready open or full ad on the splash; its dismiss runs onSplashAdsDismiss. With
     * nothing to show, callbackDone runs.
     */
    fun checkShowFullAds(activity: Activity, screenName: String?, callbackDone: () -> Unit) {
        val openAdsManager = mOpenAdsManager
        if (isRemoveAds) {
            callbackDone()
        } else if (openAdsManager?.isAdAvailable() == true &&
            (firstAdsType == AdsType.OPEN_AD.value || !hasReadyFullAds())
        ) {
            openAdsManager.showAdIfAvailable(activity, 0, CheckShowFullAds1(callbackDone))
        } else if (!showReadyFullAds(activity)) {
            callbackDone()
        }
    }

    /**
     * The open ad on coming back to the app: a ready one is shown, otherwise one is loaded for next
     * time. callback hears whether it was shown and when it closes.
     */
    fun showOpenAds(activity: Activity, callback: ShowOpenAdsListener) {
        val openAdsManager = mOpenAdsManager
        if (isRemoveAds || isAnOtherAdsShowing || openAdsManager == null) {
            callback.onAdsShowFail()
            return
        }
        openAdsManager.loadAndShowAds(
            activity, mOpenAdsId, mBlockTimeShowAds, OpenAdsLoadListener(callback), OpenAdsShowListener(callback)
        )
    }

    /**
     * Before a screen or document opens: shows a ready interstitial when the screen's rules and
     * the block time allow it, and onFullAdsDismiss runs when it closes. Otherwise
     * onFullAdsDismiss runs at once and the next ad is loaded.
     */
    fun showFullAds(activity: Activity, screenName: String) {
        if (!isRemoveAds && !mIsFullAdsShowingAds && isFullAdsAllowed(screenName) && showReadyFullAds(activity)) {
            return
        }
        onFullAdsDismiss?.action?.invoke()
        onFullAdsDismiss = null
        if (!isRemoveAds) loadFullAds(activity, screenName)
    }

    fun loadFullAds(activity: Activity, screenName: String) {
        mInterstitialAds?.loadFullAds(activity, screenName, mFullAdDto)
    }

    /**
     * Back on the home screen: a ready exit interstitial is shown and callbackDone runs when it
     * closes; without one, callbackShowExit runs (the exit dialog).
     */
    fun showExitFullAds(activity: Activity, callbackShowExit: () -> Unit = AdsExitAdsAction1, callbackDone: (() -> Unit)? = null) {
        adsExitAdsAction = CommonAdsAction(ShowExitFullAdsCallback(callbackDone))
        if (!isRemoveAds && !mIsFullAdsShowingAds && isFullAdsAllowed(SCREEN_EXIT) && showReadyFullAds(activity)) {
            return
        }
        adsExitAdsAction = null
        callbackShowExit()
    }

    /** Puts a preloaded exit native ad into the container, or runs callback when there is none. */
    fun showCustomNativeExitAds(activity: Activity, container: ViewGroup?, callback: () -> Unit = ShowCustomNativeExitAdsCallback) {
        val adMobView = mAdMobViewExitApp
        if (container == null || isRemoveAds) {
            callback()
        } else if (mNativeAdsMobExit != null) {
            NativeAdsModManager().loadNativeAdsExit(activity, container, mNativeAdsMobExit, callback)
        } else if (mAdViewExitAppLoaded && adMobView != null) {
            NativeAM().showNativeAdExit(container, callback)
        } else if (mAdFanViewExitAppLoaded && mFanNativeAdExit != null) {
            NativeFan().showNativeAdExit(container, activity, callback)
        } else {
            callback()
        }
    }

    /** Preloads the exit native ad of the "exit" entry in the banner config. */
    private fun loadExitNativeAds(activity: Activity) {
        val adsDetail = mBannerAdList.firstOrNull { it.screenName == SCREEN_EXIT }
            ?.adsDetails?.firstOrNull { it.enableAds }
        if (adsDetail == null || isRemoveAds) return
        when (adsDetail.adsName) {
            AdsName.AD_FAN.value -> NativeFan().initNativeFanForExit(activity, adsDetail.idAds)
            else -> NativeAM().initAdMobExitApp(activity, adsDetail.idAds)
        }
    }

    /**
     * Fills the container with the banner, native or native banner ad configured for screenName,
     * with the backup network after a failure. When no ad can come (premium, offline, no config,
     * every network failed) the container is hidden and adFailedRun runs.
     */
    fun handleShowBannerAdsType(
        actContext: Activity,
        container: ViewGroup?,
        screenName: String?,
        adFailedRun: () -> Unit = NoOpAction3,
        adLoadedRun: () -> Unit = NoOpAction4
    ) {
        val bannerAds = mBannerAdList.firstOrNull { it.screenName == screenName }
        val adsDetail = bannerAds?.adsDetails?.firstOrNull { it.enableAds }
        if (container == null || adsDetail == null || isRemoveAds || !UtilsAds.isConnectionAvailable(actContext)) {
            LoadFailAction(container, adFailedRun).invoke()
            return
        }
        container.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.Main) { container.startShimmer() }
        val screen = screenName ?: ""
        val loadFailAction = LoadFailActionCallback(LoadFailAction(container, adFailedRun))
        val layoutType = AdsLayoutType.NORMAL_LAYOUT
        when (bannerAds.bannerAdsType) {
            AdsType.NATIVE_AD.value -> showNativeAds(actContext, container, screen, adsDetail, layoutType, adLoadedRun, loadFailAction)
            AdsType.NATIVE_BANNER_AD.value -> {
                val nativeBannerAdsMod = NBannerAM()
                val nativeBannerFan = NBannerFan()
                val callback = LoadNativeBannerCallback(loadFailAction)
                when (adsDetail.adsName) {
                    AdsName.AD_MANAGER.value -> {
                        val manager = NBannerAdsManager()
                        manager.loadNativeAdManager(actContext, container, adsDetail.idAds, screen, LoadNativeBannerListener2(
                            this, actContext, container, nativeBannerAdsMod, nativeBannerFan, screen, layoutType, adLoadedRun, callback, manager
                        ), layoutType)
                    }
                    AdsName.AD_FAN.value -> nativeBannerFan.loadNativeFan(actContext, container, adsDetail.idAds, screen, LoadNativeBannerListener3(
                        this, actContext, container, nativeBannerAdsMod, nativeBannerFan, screen, layoutType, adLoadedRun, callback
                    ))
                    else -> nativeBannerAdsMod.loadNativeAdmob(actContext, container, adsDetail.idAds, screen, LoadNativeBannerListener1(
                        this, actContext, container, nativeBannerAdsMod, nativeBannerFan, screen, layoutType, adLoadedRun, callback
                    ), layoutType)
                }
            }
            else -> BannerAds(BannerAdsListener(container, adLoadedRun, bannerFailAction(container, adFailedRun)))
                .showBanner(actContext, container, screen, adsDetail)
        }
    }

    private fun showNativeAds(
        activity: Activity,
        container: ViewGroup,
        screen: String,
        adsDetail: AdsDetail,
        layoutType: AdsLayoutType,
        callbackDone: () -> Unit,
        loadFailAction: () -> Unit
    ) {
        val nativeAdMod = NativeAM().also { it.screen = screen }
        val nativeAdManager = NativeAdsModManager().also { it.screen = screen }
        val nativeAdFan = NativeFan().also { it.screen = screen }
        when (adsDetail.adsName) {
            AdsName.AD_MANAGER.value -> nativeAdManager.initAdManager(activity, container, adsDetail.idAds, layoutType, NativeAdsListener2(
                this, activity, container, layoutType, nativeAdMod, nativeAdManager, nativeAdFan, callbackDone, loadFailAction
            ))
            AdsName.AD_FAN.value -> nativeAdFan.loadNativeFanFragment(container, activity, adsDetail.idAds, LoadNativeAdsListener3(
                this, activity, container, layoutType, nativeAdMod, nativeAdManager, nativeAdFan, callbackDone, loadFailAction
            ), layoutType)
            AdsName.AD_MAX.value -> NativeMAX().also { it.screen = screen }.initAds(activity, container, adsDetail.idAds, LoadNativeAdsListener4(
                this, activity, container, layoutType, nativeAdMod, nativeAdManager, nativeAdFan, callbackDone, loadFailAction
            ))
            else -> nativeAdMod.initAdMob(activity, container, adsDetail.idAds, layoutType, NativeAdsListener1(
                this, activity, container, layoutType, nativeAdMod, nativeAdManager, nativeAdFan, callbackDone, loadFailAction
            ))
        }
    }

    /** The native ad of the backup network (otherAdsName, otherNative) after the first one failed. */
    fun loadBackupNativeAds(
        activity: Activity,
        container: ViewGroup,
        layoutType: AdsLayoutType,
        nativeAdMod: NativeAM?,
        nativeAdManager: NativeAdsModManager?,
        nativeAdFan: NativeFan?,
        callbackFail: () -> Unit,
        callbackDone: (() -> Unit)?
    ) {
        val otherNative = mOtherAdsDto?.otherNative
        if (otherNative.isNullOrBlank()) {
            callbackFail()
            return
        }
        when (otherAdsName) {
            AdsName.AD_MOB.value -> (nativeAdMod ?: NativeAM()).initAdMob(activity, container, otherNative, layoutType,
                BackupNativeAdsListener1(callbackFail, callbackDone))
            AdsName.AD_MANAGER.value -> (nativeAdManager ?: NativeAdsModManager()).initAdManager(activity, container, otherNative, layoutType,
                BackupNativeAdsListener2(callbackFail, callbackDone))
            AdsName.AD_FAN.value -> (nativeAdFan ?: NativeFan()).loadNativeFanFragment(container, activity, otherNative,
                BackupNativeAdsListener3(nativeLoadFailAction3(callbackFail), callbackDone), layoutType)
            else -> callbackFail()
        }
    }

    /** The native banner of the backup network (otherAdsName, otherNativeBanner). */
    fun loadBackupNativeBannerAds(
        activity: Activity,
        container: ViewGroup,
        nativeBannerAdsMod: NBannerAM,
        nativeBannerFan: NBannerFan,
        screen: String,
        layoutType: AdsLayoutType,
        callbackFail: () -> Unit,
        callbackLoadSuccess: (() -> Unit)?
    ) {
        val otherNativeBanner = mOtherAdsDto?.otherNativeBanner
        if (otherNativeBanner.isNullOrBlank()) {
            callbackFail()
            return
        }
        when (otherAdsName) {
            AdsName.AD_MOB.value -> nativeBannerAdsMod.loadNativeAdmob(activity, container, otherNativeBanner, screen,
                BackupNativeBannerAdsListener1(callbackFail, callbackLoadSuccess), layoutType)
            AdsName.AD_FAN.value -> nativeBannerFan.loadNativeFan(activity, container, otherNativeBanner, screen,
                BackupNativeBannerAdsListener2(callbackFail, callbackLoadSuccess))
            else -> callbackFail()
        }
    }

    /** Asks for the update dialog when the remote config names a newer version. */
    fun checkUpdateApp(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main) { checkUpdateApp1(activity) }
    }

    /** The per-screen rules: enabled, the screen's turn, and the block time since the last ad. */
    private fun isFullAdsAllowed(screenName: String): Boolean {
        val details = mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screenName }
        if (details == null || !details.enableAds) return false
        val count = (mFullAdsCallCount[screenName] ?: 0) + 1
        mFullAdsCallCount[screenName] = count
        // The n-th call gets an ad at firstTimeShow and then every nextTimeShow calls.
        val first = maxOf(details.firstTimeShow, 1)
        val isTurn = count >= first && (count - first) % maxOf(details.nextTimeShow, 1) == 0
        return isTurn && System.currentTimeMillis() - mLastTimeShowFullAds >= mBlockTimeShowAds
    }

    private fun InterstitialAds.hasReadyAds(): Boolean =
        objectLoadAdmob != null || mAdManagerInterstitialAd != null || objectLoadFb?.isAdLoaded == true ||
                maxInterstitialAd?.isReady == true || IronSource.isInterstitialReady()

    private fun hasReadyFullAds(): Boolean =
        mInterstitialAds?.hasReadyAds() == true || mBackUpInterstitialAds?.hasReadyAds() == true

    /** Shows the first ready interstitial, the main one before the backup; false when none is ready. */
    private fun showReadyFullAds(activity: Activity): Boolean {
        val ads = listOfNotNull(mInterstitialAds, mBackUpInterstitialAds).firstOrNull { it.hasReadyAds() }
            ?: return false
        mIsFullAdsShowingAds = true
        when {
            ads.objectLoadAdmob != null -> ads.showAdmobAds(activity)
            ads.mAdManagerInterstitialAd != null -> ads.showAdManagerAds(activity)
            ads.objectLoadFb?.isAdLoaded == true -> ads.showFanAds()
            ads.maxInterstitialAd?.isReady == true -> ads.showMaxAds()
            else -> ads.showIronAds()
        }
        return true
    }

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

                            // The dialog is shown only when the installed version code is strictly
                            // below minVersionCode: installed 10 with min 12 gives true, while
                            // installed 12 with min 12 gives false.
                            if (versionCode < jsonData.minVersionCode) {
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
                if (currentActivity != null) {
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

    companion object {
        /** The screen name of the exit ads in the remote config. */
        const val SCREEN_EXIT = "exit"

        private var mInstance: ConfigAds? = null

        @Synchronized
        fun getInstance(): ConfigAds {
            return mInstance ?: ConfigAds().also { mInstance = it }
        }

        val instance: ConfigAds
            @JvmName("instance") get() = getInstance()
    }
}
