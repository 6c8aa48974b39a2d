/*
 * Loads one banner ad into a caller's ViewGroup from the network that an AdsDetail names: AdMob,
 * Ad Manager, Facebook Audience Network, IronSource or AppLovin MAX. If that load fails, it tries
 * a single backup network chosen by the shared ConfigAds singleton. showBanner is the entry point.
 * Its failure callbacks, and those of the IronSource and MAX helpers, call loadBackUpAds, which
 * runs one private loadBackUp* helper whose own failure ends in onAdBannerFailed. Each path puts
 * the ad view into the container only after a successful load, logs lifecycle events to
 * TrackingManager, sends paid-event revenue to Adjust where a revenue callback is wired, and
 * notifies the optional bannerEventListener.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.banner

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.listener.BannerEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsDetail
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

/**
 * Holds no ad state except the listener. Each call builds a fresh ad view, and only the IronSource
 * path keeps a banner reference across calls, stored in ConfigAds.
 */
class BannerAds() {
    /**
     * Receives load, failure and close notices from every path. It may be null; every call on it
     * is null-safe, so loads and tracking still run without a listener.
     */
    var bannerEventListener: BannerEventListener? = null
    /**
     * Sets the listener at creation. The no-argument constructor leaves it null until it is
     * assigned.
     */
    constructor(bannerEventListener: BannerEventListener?) : this() {
        this.bannerEventListener = bannerEventListener
    }

    /**
     * Ad Manager backup loader. On failure it only logs and calls callbackFail, so the chain ends
     * here and no other network is tried. On success it reports an empty screen string to the
     * listener, since no screen is passed in.
     */
    private fun loadBackUpBannerAdManager(
        context: Context,
        viewContain: ViewGroup,
        idAds: String,
        callbackFail: () -> Unit
    ) {
        val adView =
            AdManagerAdView(context).apply {
                // Fixed standard banner size, so the container must leave room for a banner of
                // that height.
                setAdSize(AdSize.BANNER)
                adUnitId = idAds
            }
        // The request starts here, and the view is added to the container only later, from
        // onAdLoaded.
        adView.loadAd(AdManagerAdRequest.Builder().build())

        // Runs per paid event. It converts the micro-unit value to whole currency units for
        // Adjust: 2,500 micros becomes 0.0025 in adValue.currencyCode.
        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
            adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            // Null when no response info or adapter name is available; TrackingManager then gets
            // "unknown".
            val adSourceName = adView.responseInfo?.mediationAdapterClassName
            // Any exception from the internal tracking call is dropped, so the Adjust report below
            // still runs.
            try {
                TrackingManager.trackingRevAds(
                    context, adValue.valueMicros.toString(), adValue.currencyCode,
                    adValue.precisionType.toString(), idAds, adSourceName ?: "unknown"
                )
            } catch (e: Exception) {
            }
            Adjust.trackAdRevenue(adRevenue)
        }

        // Each callback logs a status under the AdMob name with the fixed "ads_banner" placement,
        // even though this helper loads an Ad Manager view.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Clears the container first, so an earlier banner or placeholder is replaced
                // rather than stacked.
                viewContain.removeAllViews()
                viewContain.addView(adView)
                Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
                // The screen is reported as "" because this helper receives no screen argument.
                bannerEventListener?.onAdBannerLoaded("", AdsName.AD_MOB.value)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Ends the fallback chain: the caller's lambda reports failure to the listener
                // under this network's name, before the log and tracking lines run.
                callbackFail()
                Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOAD_FAIL}")
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            // Impression, close, open and click events are tracking-only; none of them reach the
            // listener on the backup path.
            override fun onAdImpression() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdClosed() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdOpened() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdClicked() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }
        }
    }

    /**
     * Same flow as loadBackUpBannerAdManager, but with a plain AdMob AdView and AdRequest.
     * Success, failure and revenue handling match it one for one, including the empty screen
     * reported on load.
     */
    private fun loadBackUpBannerAdmob(
        context: Context,
        viewContain: ViewGroup,
        idAds: String,
        callbackFail: () -> Unit
    ) {
        val adView =
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = idAds
            }
        // Loading starts before the listeners below are assigned, as in the Ad Manager backup.
        adView.loadAd(AdRequest.Builder().build())

        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
            // Same micros conversion: 1,000,000 micros is 1.0 in the reported currency.
            adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            val adSourceName = adView.responseInfo?.mediationAdapterClassName
            try {
                TrackingManager.trackingRevAds(
                    context, adValue.valueMicros.toString(), adValue.currencyCode,
                    adValue.precisionType.toString(), idAds, adSourceName ?: "unknown"
                )
            } catch (e: Exception) {
            }
            Adjust.trackAdRevenue(adRevenue)
        }

        // Each callback logs under the AdMob name; success swaps the view into the container.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                viewContain.removeAllViews()
                viewContain.addView(adView)
                Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
                bannerEventListener?.onAdBannerLoaded("", AdsName.AD_MOB.value)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Failure goes straight to callbackFail; no further backup is tried.
                callbackFail()
                Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOAD_FAIL}")
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdImpression() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdClosed() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdOpened() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }

            override fun onAdClicked() {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MOB.value,
                    "ads_banner"
                )
            }
        }
    }

    /**
     * Facebook Audience Network backup. It builds a 50 dp high banner and passes its listener
     * inside the load config instead of setting it on the view. Unlike the Google backups, it
     * takes the screen and reports it on load. No revenue is sent to Adjust on this path.
     */
    private fun loadBackUpBannerFan(
        context: Context,
        viewContain: ViewGroup,
        screen: String,
        idAds: String,
        callbackFail: () -> Unit
    ) {
        val adView = com.facebook.ads.AdView(
            context,
            idAds,
            com.facebook.ads.AdSize.BANNER_HEIGHT_50
        )
        adView.loadAd(
            adView.buildLoadAdConfig().withAdListener(
                object : NativeAdListener {
                    // Left empty; a media download needs no handling for a banner.
                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // The view goes into the container only after a successful load, replacing
                        // whatever was there.
                        viewContain.removeAllViews()
                        viewContain.addView(adView)
                        // Logs SHOWED on load, not LOADED, and logs impressions separately in
                        // onLoggingImpression. Counts for this network are therefore split
                        // differently from the Google paths.
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.BANNER,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_FAN.value,
                            "ads_banner"
                        )
                        bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                        Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                    }

                    override fun onError(ad: Ad?, adError: AdError) {
                        // Reports failure through callbackFail before logging, so the listener
                        // hears of it even if the logging below throws.
                        callbackFail()
                        Log.e("pdf_reader_manager", "Banner: onError ${adError.errorMessage}")
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOAD_FAIL,
                            AdsName.AD_FAN.value,
                            "ads_banner"
                        )
                    }

                    // Clicks and impressions are logged only and never reach the listener.
                    override fun onAdClicked(ad: Ad?) {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLICKED,
                            AdsName.AD_FAN.value,
                            "ads_banner"
                        )
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.BANNER,
                            StatusAdsResult.IMPRESSION,
                            AdsName.AD_FAN.value,
                            "ads_banner"
                        )
                    }
                }
            ).build()
        )
    }

    /**
     * IronSource path. It initializes the SDK for the banner unit, destroys the banner stored in
     * ConfigAds by any earlier call, then creates, loads and stores a new one, so at most one
     * IronSource banner is kept in ConfigAds at a time. An asynchronous load failure falls back to
     * loadBackUpAds. An exception thrown by loadBanner itself reports failure directly, with no
     * backup.
     */
    private fun loadBannerIron(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        // Runs on every call with adsDetail.idAds; only the banner ad unit is initialized here.
        IronSource.init(
            activity,
            adsDetail.idAds,
            IronSource.AD_UNIT.BANNER
        )
        // The stored banner may be missing or already destroyed. Any exception is logged and
        // loading continues.
        try {
            IronSource.destroyBanner(ConfigAds.getInstance().mCurrentIronBanner)
        } catch (e:Exception){
            LoggerAds.e("loadBannerIron,cancel banner:${e.stackTraceToString()}")
        }

        // The layout is created against the Activity and added to the container only once it has
        // loaded.
        val bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER)
        bannerLayout.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                // Replaces the container's current content with the IronSource layout.
                viewContain.removeAllViews()
                viewContain.addView(bannerLayout)

                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
                // The listener gets the real screen and the IronSource name.
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_IRON.value)
            }

            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                // Starts the backup chain before logging. The backup's own result reaches the
                // listener separately.
                loadBackUpAds(activity, viewContain, screen)
                Log.e("pdf_reader_manager", "Banner: onError ${error?.errorMessage}")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
            }

            override fun onBannerAdClicked() {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
            }

            // The presented and dismissed screen events are logged as impression and close.
            override fun onBannerAdScreenPresented() {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
            }

            override fun onBannerAdScreenDismissed() {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
            }

            // Leaving the app is not tracked.
            override fun onBannerAdLeftApplication() {
            }
        }
        // An exception thrown here skips the backup chain and tells the listener directly.
        try {
            IronSource.loadBanner(bannerLayout)
        } catch (e: Exception) {
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)
        }

        // Stored even if loadBanner threw, so the next call destroys this layout before making
        // another.
        ConfigAds.getInstance().mCurrentIronBanner = bannerLayout


    }

    /**
     * AppLovin MAX path. It sizes the view by device type, sends revenue to Adjust with network,
     * unit and placement, and falls back through loadBackUpAds when a load fails. Expand, collapse
     * and display-failure events are ignored.
     */
    private fun loadBannerMAX(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        val maxAdView = MaxAdView(adsDetail.idAds, activity);
        // Tablets get 90 dp and other devices 50 dp, converted to pixels for the layout; at a
        // density of 2.0, 50 dp is about 100 px.
        val heightDp = if (AppLovinSdkUtils.isTablet(activity)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)
        // Full width at the computed pixel height. These params are set before the view is added
        // to the container.
        maxAdView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)

        // Called per revenue event; it builds the Adjust report without the internal
        // TrackingManager revenue call used by the Google paths.
        maxAdView.setRevenueListener { ad ->
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            // Revenue is passed as MAX reports it, with the currency fixed to "USD" and no micros
            // conversion.
            adRevenue.setRevenue(ad.revenue, "USD")

            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)

            Adjust.trackAdRevenue(adRevenue)
        }

        maxAdView.setListener(object : MaxAdViewAdListener {


            // Expand and collapse need no handling for this banner.
            override fun onAdExpanded(ad: MaxAd) {

            }

            override fun onAdCollapsed(ad: MaxAd) {

            }

            // Only a successful load puts the view in the container, replacing anything already
            // there.
            override fun onAdLoaded(ad: MaxAd) {
                viewContain.removeAllViews()
                viewContain.addView(maxAdView)
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MAX.value,
                    "ads_banner"
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MAX.value)
            }

            // Displayed is logged as an impression, and hidden as a close.
            override fun onAdDisplayed(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_MAX.value,
                    "ads_banner"
                )
            }

            override fun onAdHidden(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MAX.value,
                    "ads_banner"
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MAX.value,
                    "ads_banner"
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                // Same fallback rule as the other primaries: the backup decides the final outcome
                // reported to the listener.
                loadBackUpAds(activity, viewContain, screen)
                Log.e("pdf_reader_manager", "Banner: onError ${error?.message}")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MAX.value,
                    "ads_banner"
                )

            }

            // Display failures are ignored, with no backup and no listener call.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }

        })
        // Loading starts only after both the revenue listener and the ad listener are set.
        maxAdView.loadAd()


    }




    /**
     * Picks the backup network from ConfigAds.otherAdsName and loads ConfigAds.otherBannerID with
     * it. Each backup's failure lambda calls onAdBannerFailed with that network's name. IronSource
     * and MAX are never loaded as backups: naming either fails at once. A name matching none of
     * the five branches does nothing, so the listener hears neither load nor failure.
     */
    fun loadBackUpAds(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
    ) {
        // Read from the singleton on each call, so a config change applies to the next failure.
        val otherAdsName = ConfigAds.getInstance().otherAdsName
        if (otherAdsName == AdsName.AD_MANAGER.value) {
            // The Activity is passed as the plain Context these helpers expect.
            loadBackUpBannerAdManager(
                activity,
                viewContain,
                ConfigAds.getInstance().otherBannerID
            ) {
                // Runs only if the Ad Manager backup also fails to load.
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MANAGER.value)
            }
        } else if (otherAdsName == AdsName.AD_MOB.value) {
            loadBackUpBannerAdmob(
                activity,
                viewContain,
                ConfigAds.getInstance().otherBannerID
            ) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MOB.value)
            }
        } else if (otherAdsName == AdsName.AD_FAN.value) {//Fan
            // The Facebook backup is the only one that receives the screen, so it can report it on
            // success.
            loadBackUpBannerFan(
                activity,
                viewContain,
                screen,
                ConfigAds.getInstance().otherBannerID
            ) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_FAN.value)
            }
        } else if (otherAdsName == AdsName.AD_IRON.value) {//Iron
            // No IronSource backup load is attempted; failure is reported at once under the
            // IronSource name.
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)

        } else if (otherAdsName == AdsName.AD_MAX.value) {//Max
            // Likewise, MAX as the backup fails immediately without a load.
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MAX.value)

        }
    }

    /**
     * Entry point that dispatches on adsDetail.adsName to one network. The Google and Facebook
     * branches build their views inline, while IronSource and MAX use the helpers above. A failed
     * load goes to loadBackUpAds with the same container and screen, while an unknown name fails
     * at once with no backup. Example: with adsName set to the AdMob value and otherAdsName set to
     * the Facebook value, a failed AdMob load leads to a Facebook load. If that also fails, the
     * result is onAdBannerFailed(screen, AD_FAN value).
     */
    fun showBanner(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        if (adsDetail.adsName == AdsName.AD_MOB.value) {
            // Sets the size through the adSize property, where the backup helper calls setAdSize;
            // both use the standard banner.
            val adView = AdView(activity).apply {
                adSize = AdSize.BANNER
                adUnitId = adsDetail.idAds
            }
            adView.loadAd(AdRequest.Builder().build())

            // Revenue flows as in the backups: micros divided by 1,000,000 go to Adjust (1,200
            // micros becomes 0.0012), and the raw micros string goes to TrackingManager.
            adView.onPaidEventListener = OnPaidEventListener { adValue ->
                val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
                // The primary unit id from adsDetail is reported, not ConfigAds.otherBannerID.
                val idAds = adsDetail.idAds
                val adSourceName = adView.responseInfo?.mediationAdapterClassName
                try {
                    TrackingManager.trackingRevAds(
                        activity, adValue.valueMicros.toString(), adValue.currencyCode,
                        adValue.precisionType.toString(), idAds, adSourceName ?: "unknown"
                    )
                } catch (e: Exception) {
                }
                Adjust.trackAdRevenue(adRevenue)
            }
            adView.adListener = object : AdListener() {
                // Tracks before attaching the view, the reverse of the backup helpers. The
                // listener is told last, with the real screen.
                override fun onAdLoaded() {
                    Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )

                    viewContain.removeAllViews()
                    viewContain.addView(adView)

                    bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MOB.value)

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A primary failure never calls onAdBannerFailed directly; only the backup
                    // chain does.
                    loadBackUpAds(activity, viewContain, screen)
                    Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOAD_FAIL}")
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )
                }

                override fun onAdImpression() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.IMPRESSION,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )
                }

                override fun onAdClosed() {
                    // Only the primary Google branches report closes to the listener, passing
                    // adsDetail.adsType rather than a network name.
                    bannerEventListener?.onAdBannerClose(screen, adsDetail.adsType)
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )
                }

                override fun onAdOpened() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )
                }

                override fun onAdClicked() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.CLICKED,
                        AdsName.AD_MOB.value,
                        "ads_banner"
                    )
                }
            }

        } else if (adsDetail.adsName == AdsName.AD_MANAGER.value) {
            // Mirrors the AdMob branch using AdManagerAdView and AdManagerAdRequest; tracking here
            // uses the Ad Manager name.
            val adView =
                AdManagerAdView(activity).apply {
                    setAdSize(AdSize.BANNER)
                    adUnitId = adsDetail.idAds
                }
            adView.loadAd(AdManagerAdRequest.Builder().build())

            // Adjust still gets the AdMob revenue source constant on this Ad Manager path.
            adView.onPaidEventListener = OnPaidEventListener { adValue ->
                val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
                val idAds = adsDetail.idAds
                val adSourceName = adView.responseInfo?.mediationAdapterClassName
                try {
                    TrackingManager.trackingRevAds(
                        activity, adValue.valueMicros.toString(), adValue.currencyCode,
                        adValue.precisionType.toString(), idAds, adSourceName ?: "unknown"
                    )
                } catch (e: Exception) {
                }
                Adjust.trackAdRevenue(adRevenue)
            }

            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )

                    viewContain.removeAllViews()
                    viewContain.addView(adView)
                    // The listener gets the Ad Manager name, unlike the Ad Manager backup, which
                    // reports the AdMob name.
                    bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MANAGER.value)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The fallback is the same as for AdMob, and if otherAdsName is also Ad
                    // Manager, the same kind of view is tried with otherBannerID.
                    loadBackUpAds(activity, viewContain, screen)
                    Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOAD_FAIL}")
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )
                }

                override fun onAdImpression() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.IMPRESSION,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )
                }

                override fun onAdClosed() {
                    // Closes reach the listener before the tracking line runs.
                    bannerEventListener?.onAdBannerClose(screen, adsDetail.adsType)
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )
                }

                override fun onAdOpened() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )
                }

                override fun onAdClicked() {
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.CLICKED,
                        AdsName.AD_MANAGER.value,
                        "ads_banner"
                    )
                }
            }

        } else if (adsDetail.adsName == AdsName.AD_FAN.value) {
            // Matches loadBackUpBannerFan, except that a failure starts the backup chain instead
            // of ending it.
            val adView = com.facebook.ads.AdView(
                activity,
                adsDetail.idAds,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50
            )
            adView.loadAd(
                adView.buildLoadAdConfig().withAdListener(
                    object : NativeAdListener {
                        override fun onMediaDownloaded(ad: Ad?) {
                        }

                        override fun onAdLoaded(ad: Ad?) {
                            viewContain.removeAllViews()
                            viewContain.addView(adView)
                            // SHOWED is logged on load, matching the Facebook backup helper.
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.BANNER,
                                StatusAdsResult.SHOWED,
                                AdsName.AD_FAN.value,
                                "ads_banner"
                            )
                            bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                            Log.e("pdf_reader_manager", "Banner: ${StatusAdsResult.LOADED}")
                        }

                        override fun onError(ad: Ad?, adError: AdError) {
                            // If otherAdsName is also the Facebook value, the backup retries
                            // Facebook with otherBannerID.
                            loadBackUpAds(activity, viewContain, screen)
                            Log.e("pdf_reader_manager", "Banner: onError ${adError.errorMessage}")
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_FAN.value,
                                "ads_banner"
                            )
                        }

                        override fun onAdClicked(ad: Ad?) {
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                AdsName.AD_FAN.value,
                                "ads_banner"
                            )
                        }

                        override fun onLoggingImpression(ad: Ad?) {
                            TrackingManager.logEventAds(
                                activity,
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                AdsName.AD_FAN.value,
                                "ads_banner"
                            )
                        }
                    }
                ).build()
            )
        } else if (adsDetail.adsName == AdsName.AD_IRON.value) {
            // The IronSource helper does its own init, cleanup and fallback.
            loadBannerIron(activity, viewContain, screen, adsDetail)

        } else if (adsDetail.adsName == AdsName.AD_MAX.value) {
            // The MAX helper handles sizing, revenue and fallback itself.
            loadBannerMAX(activity, viewContain, screen, adsDetail)

        } else {
            // Unrecognized network names skip the backup chain and report failure under the
            // unrecognized name itself.
            bannerEventListener?.onAdBannerFailed(screen, adsDetail.adsName)

        }


    }


}
