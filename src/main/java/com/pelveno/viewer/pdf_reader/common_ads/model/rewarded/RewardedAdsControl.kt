/*
 * Loads and shows one rewarded ad at a time from Google Mobile Ads (AdMob or Ad Manager, as a
 * plain rewarded or a rewarded interstitial ad), IronSource or AppLovin MAX, chosen by the IN_APP
 * entry of the list given to loadRewardAds. Each loader keeps its ad in a field or in the network
 * SDK, sends paid-event revenue to Adjust and TrackingManager, and reports load, dismiss and
 * show-failure outcomes to adsLoadListener. When a primary load fails, loadBackupRewardAds tries
 * one configured AdMob or Ad Manager rewarded ad through a forwarding listener, and the isBackup
 * flag stops that chain after one attempt. showRewardedAds later plays the first ready ad in a
 * fixed priority order, and the reward reaches the caller through one of three callbacks, one per
 * network family. getInstance shares one instance, so the stored ads and callbacks outlive any
 * single screen.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.rewarded

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.listener.LoadAdsListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.UtilsAds
import java.lang.ref.WeakReference

/**
 * Holds the ad state between load and show calls. adsLoadListener is a var, so a caller reusing
 * the shared instance can replace the listener that receives every outcome, including the outcomes
 * forwarded from backup loads.
 */
class RewardedAdsControl(var adsLoadListener: LoadAdsListener) {

    /**
     * Variable
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * Stored Google rewarded interstitial. It is set on load and cleared on dismiss, and
     * showRewardedAds tries it second, after mRewardedAd. mRewardedAd is written by both the AdMob
     * and the Ad Manager plain rewarded loaders.
     */
    var mRewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * The MAX ad object stays referenced after it is shown or fails. Readiness is judged by
     * isReady, not by null as for the two Google fields.
     */
    private var mRewardedMaxAd: MaxRewardedAd? = null

    /**
     * Assigned only by loadBackupRewardAds, before a backup load starts. The isBackup branches of
     * the two Google rewarded loaders report load results through it, and it relays them to
     * adsLoadListener.
     */
    private var mBackupLoadAdListener: LoadAdsListener? = null

    /**
     * Reward callback for both Google formats, run from the show lambda in showRewardedAds with
     * the RewardItem that the ad grants.
     */
    var onRewardedListener: ((RewardItem) -> Unit)? = null
    /**
     * Reward callback for MAX, run from onUserRewarded in the listener that loadRewardedMaxAds
     * registers.
     */
    var onRewardedMaxListener: ((MaxReward) -> Unit)? = null
    /**
     * Reward callback for IronSource, run from onRewardedVideoAdRewarded with the placement that
     * earned the reward.
     */
    var onPlacementListener: ((Placement) -> Unit)? = null

    /**
     * True when either Google field holds an ad or IronSource reports a ready video. A ready MAX
     * ad is not counted here, so callers can still go on to a MAX or backup load;
     * loadRewardedMaxAds does its own isReady check.
     */
    private fun isRewardAdExist(): Boolean {
        return mRewardedAd != null || mRewardedInterstitialAd != null
                || IronSource.isRewardedVideoAvailable()
    }

    /**
     * Loads a Google rewarded ad with an Ad Manager request. With isBackup false it reports to
     * adsLoadListener and hands a failed load to loadBackupRewardAds. With isBackup true it
     * reports only through mBackupLoadAdListener, so a failed backup ends the chain instead of
     * starting another backup.
     */
    private fun loadRewardAdsManager(
        activity: Activity,
        screen: String,
        adId: String,
        isBackup: Boolean = false
    ) {
        // The null branch reports failure to whichever listener the isBackup flag selects, so a
        // backup attempt still ends with one outcome.
        val context = WeakReference(activity).get()
        if (context == null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MANAGER.value)
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MANAGER.value)
            }
            return
        }
        // An ad already held in mRewardedAd counts as loaded without a new request, whether this
        // loader or the AdMob one fetched it.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MANAGER.value)
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)
            }
            return
        }
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(context, adId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A primary failure starts the backup loader. A backup failure is final and goes
                // to the forwarding listener.
                mRewardedAd = null
                if (isBackup) {
                    mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MANAGER.value)
                } else {
                    loadBackupRewardAds(activity, screen)
                }

                // The LOAD_FAIL event is logged after the backup hand-off has been started, so it
                // records this network's failure even when the backup later succeeds.
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.REWARDED, StatusAdsResult.LOAD_FAIL, AdsName.AD_MANAGER.value, screen
                )
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.REWARDED, StatusAdsResult.LOADED, AdsName.AD_MANAGER.value, screen
                )
                if (isBackup) {
                    mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MANAGER.value)
                } else {
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)
                }
                // Storing the ad here lets isRewardAdExist and showRewardedAds find it. The
                // callbacks below are attached to this stored object.
                mRewardedAd = rewardedAd

                // Revenue arrives in micros and is divided by one million for Adjust. For example,
                // valueMicros 2500000 becomes 2.5 in the reported currencyCode. The raw micros
                // string goes to TrackingManager unscaled.
                rewardedAd.setOnPaidEventListener { adValue ->
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(
                        (adValue.valueMicros / 1000000.0),
                        adValue.currencyCode
                    )
                    Adjust.trackAdRevenue(adjustAdRevenue)

                    val adUnitId = rewardedAd.adUnitId
                    // mediationAdapterClassName can be null, for example when no mediation adapter
                    // served the ad, so "unknown" is sent instead.
                    val networkName =
                        rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown"

                    // Any exception from TrackingManager is swallowed, so a tracking error cannot
                    // escape the paid-event callback. Adjust has already received the revenue by
                    // this point.
                    try {
                        TrackingManager.trackingRevAds(
                            activity,
                            adValue.valueMicros.toString(),
                            adValue.currencyCode,
                            adValue.precisionType.toString(),
                            adUnitId,
                            networkName
                        )
                    } catch (_: Exception) {
                    }
                }

                // Show-lifecycle events go straight to adsLoadListener even for a backup ad and
                // are tagged AD_MANAGER here. Load results of a backup are instead relayed through
                // the forwarder.
                mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // The field is cleared on dismiss because a Google rewarded ad can be
                        // shown only once. The next loadRewardAds then requests a fresh ad.
                        mRewardedAd = null
                        adsLoadListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)

                        TrackingManager.logEventAds(
                            context, ActionAdsName.REWARDED, StatusAdsResult.CLOSE, AdsName.AD_MANAGER.value, screen
                        )
                    }

                    // The ad stays stored after a show failure, so a later showRewardedAds call
                    // tries the same ad again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOW_FAIL,
                            AdsName.AD_MANAGER.value,
                            screen
                        )
                        adsLoadListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
                    }

                    override fun onAdShowedFullScreenContent() {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_MANAGER.value,
                            screen
                        )
                    }
                }
            }

        })
    }

    /**
     * Same flow as loadRewardAdsManager, except that it builds a plain AdRequest and tags events
     * as AD_MOB. Both loaders write mRewardedAd, so the loader called second returns early if the
     * first has already stored an ad.
     */
    private fun loadRewardAdsMod(
        activity: Activity,
        screen: String,
        adId: String,
        isBackup: Boolean = false
    ) {
        val context = WeakReference(activity).get()
        if (context == null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MOB.value)
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }
            return
        }
        // Early return for a stored ad, reported under the AD_MOB tag even if the Ad Manager
        // loader fetched it.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MOB.value)
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            }
            return
        }
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e(LOG_TAG, "onAdFailedToLoad: ${adError.message}")
                mRewardedAd = null
                if (isBackup) {
                    mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MOB.value)
                } else {
                    // A primary AdMob failure goes to the backup loader. That loader may choose
                    // AdMob again, with the configured backup ID and isBackup set.
                    loadBackupRewardAds(activity, screen)
                }
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.REWARDED, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.value, screen
                )
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.e(LOG_TAG, "onAdLoaded:")
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.REWARDED, StatusAdsResult.LOADED, AdsName.AD_MOB.value, screen
                )
                if (isBackup) {
                    mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MOB.value)
                } else {
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
                }
                // Stored after the listener is notified and before the paid-event and show
                // callbacks are attached.
                mRewardedAd = rewardedAd

                mRewardedAd?.setOnPaidEventListener { adValue ->
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(
                        (adValue.valueMicros / 1000000.0),
                        adValue.currencyCode
                    )
                    Adjust.trackAdRevenue(adjustAdRevenue)

                    val adUnitId = rewardedAd.adUnitId
                    val networkName =
                        rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown"

                    try {
                        TrackingManager.trackingRevAds(
                            activity,
                            adValue.valueMicros.toString(),
                            adValue.currencyCode,
                            adValue.precisionType.toString(),
                            adUnitId,
                            networkName
                        )
                    } catch (_: Exception) {
                    }
                }

                mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Cleared on dismiss so the next load requests a new ad and
                        // isRewardAdExist stops reporting one.
                        mRewardedAd = null
                        adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)

                        TrackingManager.logEventAds(
                            context, ActionAdsName.REWARDED, StatusAdsResult.CLOSE, AdsName.AD_MOB.value, screen
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOW_FAIL,
                            AdsName.AD_MOB.value,
                            screen
                        )
                        adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                    }

                    override fun onAdShowedFullScreenContent() {
                        TrackingManager.logEventAds(
                            context,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_MOB.value,
                            screen
                        )
                    }
                }
            }
        })
    }

    /**
     * Loads an AdMob rewarded interstitial. It has no backup mode: the early exits report straight
     * to adsLoadListener. A failed load calls loadBackupRewardAds, which tries a plain rewarded ad
     * from the remote config rather than another interstitial.
     */
    private fun loadRewardedInterstitialAds(activity: Activity, screen: String, adId: String) {
        val context = WeakReference(activity).get()
        if (context == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // Only the interstitial field is checked here; loadRewardAds has already returned early
        // for a stored plain rewarded ad through isRewardAdExist.
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            context,
            adId,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mRewardedInterstitialAd = null
                    // The interstitial failure falls back to the configured plain rewarded backup
                    // before the failure is logged.
                    loadBackupRewardAds(activity, screen)

                    TrackingManager.logEventAds(
                        context,
                        ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.value, screen
                    )
                }

                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    // Stored before the listener is notified, so a show request made from inside
                    // onAdLoaded finds the ad.
                    mRewardedInterstitialAd = rewardedInterstitialAd
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)

                    TrackingManager.logEventAds(
                        context,
                        ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.LOADED, AdsName.AD_MOB.value, screen
                    )

                    // Same micros-to-units conversion as the rewarded loaders; 1500000 micros are
                    // reported to Adjust as 1.5.
                    mRewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                        adjustAdRevenue.setRevenue(
                            (adValue.valueMicros / 1000000.0),
                            adValue.currencyCode
                        )
                        Adjust.trackAdRevenue(adjustAdRevenue)

                        val adUnitId = rewardedInterstitialAd.adUnitId
                        val networkName = rewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown"
                        try {
                            TrackingManager.trackingRevAds(
                                activity,
                                adValue.valueMicros.toString(),
                                adValue.currencyCode,
                                adValue.precisionType.toString(),
                                adUnitId,
                                networkName
                            )
                        } catch (_: Exception) { }
                    }

                    mRewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Cleared on dismiss because the shown ad cannot be reused.
                            // showRewardedAds then skips this branch until a new load succeeds.
                            mRewardedInterstitialAd = null
                            adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)

                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.CLOSE, AdsName.AD_MOB.value, screen
                            )
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MOB.value, screen
                            )
                            // The interstitial stays stored after a failed show, so the next
                            // showRewardedAds call tries it again.
                            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                        }

                        override fun onAdShowedFullScreenContent() {
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.SHOWED, AdsName.AD_MOB.value, screen
                            )
                        }
                    }
                }
            })
    }

    /**
     * Ad Manager counterpart of loadRewardedInterstitialAds. It has the same early exits, the same
     * fallback to loadBackupRewardAds on failure, and events tagged AD_MANAGER.
     */
    private fun loadRewardedInterstitialAdsManager(activity: Activity, screen: String, adId: String) {
        val context = WeakReference(activity).get()
        if (context == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MANAGER.value)
            return
        }
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)
            return
        }

        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedInterstitialAd.load(context, adId, adRequest, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mRewardedInterstitialAd = null
                    loadBackupRewardAds(activity, screen)

                    TrackingManager.logEventAds(
                        context,
                        ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.LOAD_FAIL, AdsName.AD_MANAGER.value, screen
                    )
                }

                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    // Stored before the listener is notified, as in the AdMob interstitial loader.
                    mRewardedInterstitialAd = rewardedInterstitialAd
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)
                    TrackingManager.logEventAds(
                        context,
                        ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.LOADED, AdsName.AD_MANAGER.value, screen
                    )

                    // Here TrackingManager runs before Adjust. Because its exceptions are
                    // swallowed, Adjust still receives the revenue afterwards.
                    mRewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                        adjustAdRevenue.setRevenue((adValue.valueMicros / 1000000.0), adValue.currencyCode)

                        val adUnitId = rewardedInterstitialAd.adUnitId
                        val networkName = rewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown"

                        try {
                            TrackingManager.trackingRevAds(
                                activity, adValue.valueMicros.toString(),
                                adValue.currencyCode, adValue.precisionType.toString(), adUnitId, networkName
                            )
                        } catch (_: Exception) { }

                        Adjust.trackAdRevenue(adjustAdRevenue)
                    }

                    mRewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Clearing the field lets the next loadRewardAds call pass the
                            // isRewardAdExist check and request a new interstitial.
                            mRewardedInterstitialAd = null
                            adsLoadListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)

                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.CLOSE, AdsName.AD_MANAGER.value, screen
                            )
                        }
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.value, screen
                            )

                            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
                        }
                        override fun onAdShowedFullScreenContent() {
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.REWARDED_INTERSTITIAL, StatusAdsResult.SHOWED, AdsName.AD_MANAGER.value, screen
                            )
                        }
                    }
                }
            })
    }

    /**
     * Loads through IronSource, which keeps the ad inside its SDK rather than in a field here.
     * adId is passed to IronSource.init as the app key for the rewarded video unit. A successful
     * load is reported only when onRewardedVideoAvailabilityChanged(true) fires, and nothing in
     * this method calls loadBackupRewardAds.
     */
    private fun loadRewardedIronAds(activity: Activity, screen: String, adId: String) {
        val context = WeakReference(activity).get()
        if (context == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_IRON.value)
            return
        }
        // Availability is SDK-wide, so any ready rewarded video counts as loaded for this screen.
        if (IronSource.isRewardedVideoAvailable()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value)
            return
        }

        Log.e("TAGGGG", "loadRewardedIronAds: ", )
        IronSource.init(activity, adId, IronSource.AD_UNIT.REWARDED_VIDEO)
        IronSource.shouldTrackNetworkState(context, true)

        // IronSource holds one global rewarded video listener, and this call replaces it. Later
        // events are reported with the screen captured by the most recent call.
        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAdClicked(placement: Placement) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.REWARDED, StatusAdsResult.CLICKED, AdsName.AD_IRON.value, screen
                )
            }

            // There is no field to clear on close; the SDK itself tracks whether another video is
            // available.
            override fun onRewardedVideoAdClosed() {
                adsLoadListener.onAdDismiss(screen, AdsName.AD_IRON.value)

                TrackingManager.logEventAds(
                    activity, ActionAdsName.REWARDED, StatusAdsResult.CLOSE, AdsName.AD_IRON.value, screen
                )
            }

            override fun onRewardedVideoAdOpened() {
                TrackingManager.logEventAds(
                    activity, ActionAdsName.REWARDED, StatusAdsResult.SHOWED, AdsName.AD_IRON.value, screen
                )
            }

            override fun onRewardedVideoAdRewarded(placement: Placement) {
                // The reward goes to onPlacementListener, whereas the Google formats use
                // onRewardedListener and MAX uses onRewardedMaxListener.
                onPlacementListener?.invoke(placement)

                TrackingManager.logEventAds(
                    activity, ActionAdsName.REWARDED, StatusAdsResult.REWARDED, AdsName.AD_IRON.value, screen
                )
            }

            override fun onRewardedVideoAdShowFailed(error: IronSourceError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.REWARDED, StatusAdsResult.SHOW_FAIL, AdsName.AD_IRON.value, screen
                )
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_IRON.value)
            }

            override fun onRewardedVideoAdEnded() {}
            override fun onRewardedVideoAdStarted() {}
            // Each change to available re-fires onAdLoaded. An unavailable change is ignored, so
            // it produces no failure callback.
            override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
                if (isAvailable) {
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value)
                    TrackingManager.logEventAds(
                        activity, ActionAdsName.REWARDED, StatusAdsResult.LOADED, AdsName.AD_IRON.value, screen
                    )
                }
            }
        })
    }

    /**
     * Loads through AppLovin MAX. The listener reports load success or failure, hands a failed
     * load to loadBackupRewardAds, and sends show events to adsLoadListener. Revenue goes only to
     * Adjust, not to TrackingManager.
     */
    private fun loadRewardedMaxAds(activity: Activity, screen: String, adId: String) {
        val mContext = WeakReference(activity).get()
        if (mContext == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MAX.value)
            return
        }

        // A ready ad is reported as loaded without reloading. An object that is not ready, for
        // example after it was shown, gets listeners set again and another loadAd.
        if (mRewardedMaxAd != null && mRewardedMaxAd!!.isReady) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value)
            return
        }

        Log.e("TAGGGG", "loadRewardedMaxAds: ", )
        // MaxRewardedAd.getInstance returns the SDK's shared object for that unit ID, so repeated
        // calls with the same adId reconfigure one object.
        mRewardedMaxAd = MaxRewardedAd.getInstance(adId, activity)
        // MAX revenue is passed to Adjust unscaled with a fixed "USD" currency, unlike the micros
        // values of the Google ads, along with network, unit and placement.
        mRewardedMaxAd?.setRevenueListener { ad ->
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(ad.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

        mRewardedMaxAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdHidden(ad: MaxAd) {
                // mRewardedMaxAd is not cleared on close; the next load call finds it not ready
                // and loads again.
                adsLoadListener.onAdDismiss(screen, AdsName.AD_MAX.value)

                TrackingManager.logEventAds(
                    mContext, ActionAdsName.REWARDED, StatusAdsResult.CLOSE, AdsName.AD_MAX.value, screen
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                TrackingManager.logEventAds(
                    mContext,
                    ActionAdsName.REWARDED, StatusAdsResult.CLICKED, AdsName.AD_MAX.value, screen
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                TrackingManager.logEventAds(
                    mContext,
                    ActionAdsName.REWARDED, StatusAdsResult.SHOW_FAIL, AdsName.AD_MAX.value, screen
                )
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MAX.value)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                TrackingManager.logEventAds(
                    mContext, ActionAdsName.REWARDED, StatusAdsResult.SHOWED, AdsName.AD_MAX.value, screen
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Because isRewardAdExist ignores MAX, the backup proceeds unless a Google ad or
                // an IronSource video is already available.
                loadBackupRewardAds(activity, screen)

                TrackingManager.logEventAds(
                    mContext, ActionAdsName.REWARDED, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.value, screen
                )
            }

            override fun onAdLoaded(ad: MaxAd) {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value)

                TrackingManager.logEventAds(
                    mContext, ActionAdsName.REWARDED, StatusAdsResult.LOADED, AdsName.AD_MAX.value, screen
                )
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                // Rewards come through onUserRewarded, which is independent of showRewardedAds,
                // unlike the Google path where the reward lambda is passed to show.
                onRewardedMaxListener?.invoke(reward)

                TrackingManager.logEventAds(
                    mContext,
                    ActionAdsName.REWARDED, StatusAdsResult.REWARDED, AdsName.AD_MAX.value, screen
                )
            }

            override fun onRewardedVideoCompleted(ad: MaxAd) {}
            override fun onRewardedVideoStarted(ad: MaxAd) {}
        })

        // loadAd is called only after both listeners are set, so the first load result and revenue
        // callbacks are delivered.
        mRewardedMaxAd?.loadAd()
    }

    /**
     * Function logic ads
     */
    fun loadBackupRewardAds(activity: Activity, screen: String) {
        // Reached when a primary loader fails or when the IN_APP entry names an unknown network.
        // It reads the fallback network and ID from ConfigAds, installs the forwarding listener,
        // and starts one rewarded load with isBackup true. Every early exit it reports is tagged
        // AD_MOB.
        val mContext = WeakReference(activity).get()
        if (mContext == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }
        // A stored Google ad or an available IronSource video makes the backup unnecessary, and
        // this is reported as loaded.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }

        val otherAdsName = ConfigAds.getInstance().otherAdsName
        // A null or blank configured ID is replaced by a fixed string, so the load proceeds with
        // that ID rather than failing here.
        var otherReward = ConfigAds.getInstance().mOtherAdsDto?.otherReward
        if (otherReward.isNullOrBlank()) {
            otherReward = "YOUR_REWARD_AD_ID"
        }

        // Ads are skipped when offline or once the user removed ads or purchased the app
        if (otherAdsName.isBlank() || otherReward.isBlank() || !UtilsAds.isConnectionAvailable(
                activity
            ) || BaseAdsPreferences.getBoolean(
                "KEY_APP_REMOVE_ADS", false
            ) || BaseAdsPreferences.getBoolean(
                "KEY_APP_PURCHASE", false
            )
        ) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // The forwarder ignores the param and typeAds it receives. It reports every outcome for
        // this call's screen tagged AD_MOB, and each call replaces any earlier forwarder before
        // the load starts.
        mBackupLoadAdListener = object : LoadAdsListener {
            override fun onAdDismiss(param: String, typeAds: String) {
                adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
            }

            override fun onAdFailed(param: String, typeAds: String) {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }

            override fun onAdLoaded(param: String, typeAds: String) {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            }

            override fun onAdShowFailed(param: String, typeAds: String) {
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            }
        }

        // Only the AdMob and Ad Manager names start a backup. For example, a configured name equal
        // to AdsName.AD_MANAGER.value runs loadRewardAdsManager with isBackup true, while the
        // IronSource or MAX value fails immediately.
        when (otherAdsName) {
            AdsName.AD_MOB.value -> {
                loadRewardAdsMod(activity, screen, otherReward, true)
            }
            AdsName.AD_MANAGER.value -> {
                loadRewardAdsManager(activity, screen, otherReward, true)
            }
            else -> {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }
        }
    }

    /**
     * Main load entry point. It picks the entry whose screenName equals ScreenAds.IN_APP.value,
     * while the screen argument is only passed on to callbacks, and dispatches on adsName and
     * adsType. For example, AD_MANAGER with REWARD_INTERSTITIAL_AD goes to
     * loadRewardedInterstitialAdsManager, and AD_MOB with any other type goes to loadRewardAdsMod.
     */
    fun loadRewardAds(
        activity: Activity,
        screen: String,
        rewardedAdsList: ArrayList<RewardedAdsDetails>
    ) {
        val mContext = WeakReference(activity).get()
        if (mContext == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // Any stored Google ad or available IronSource video short-circuits loading, whichever
        // network the list names.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }

        // find returns the first match, so later entries with the same screenName are ignored.
        val rewardedAdsDetails = rewardedAdsList.find { e -> e.screenName == ScreenAds.IN_APP.value }

        if (rewardedAdsList.isEmpty() || rewardedAdsDetails == null || !UtilsAds.isConnectionAvailable(
                activity
            ) || BaseAdsPreferences.getBoolean(
                "KEY_APP_REMOVE_ADS", false
            ) || BaseAdsPreferences.getBoolean(
                "KEY_APP_PURCHASE", false
            )
        ) {
            // Being offline or having the remove-ads or purchase flags set ends loading here; the
            // backup path is not tried.
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        Log.e(LOG_TAG, "otherAdsName = ${rewardedAdsDetails.adsName}")
        when (rewardedAdsDetails.adsName) {
            AdsName.AD_MOB.value -> {
                if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                    loadRewardedInterstitialAds(activity, screen, rewardedAdsDetails.idAds)
                } else {
                    loadRewardAdsMod(activity, screen, rewardedAdsDetails.idAds)
                }
            }
            AdsName.AD_MANAGER.value -> {
                if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                    loadRewardedInterstitialAdsManager(activity, screen, rewardedAdsDetails.idAds)
                } else {
                    loadRewardAdsManager(activity, screen, rewardedAdsDetails.idAds)
                }
            }
            AdsName.AD_IRON.value -> {
                loadRewardedIronAds(activity, screen, rewardedAdsDetails.idAds)
            }
            AdsName.AD_MAX.value -> {
                loadRewardedMaxAds(activity, screen, rewardedAdsDetails.idAds)
            }
            else -> {
                // An unrecognised adsName skips straight to the configured backup instead of
                // failing.
                loadBackupRewardAds(activity, screen)
            }
        }
    }

    /**
     * Shows without loading: it picks, in order, a Google rewarded ad, a Google rewarded
     * interstitial, a ready MAX ad, then an IronSource video. Dismiss and show-failure events come
     * from the callbacks registered at load time. placementName is used only by the IronSource
     * branch.
     */
    fun showRewardedAds(activity: Activity, screen: String, placementName: String) {
        val mContext = WeakReference(activity).get()
        if (mContext == null) {
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // The same offline and remove-ads or purchase gate as loading applies, so even a stored ad
        // is not shown when any of them holds.
        if (!UtilsAds.isConnectionAvailable(activity) || BaseAdsPreferences.getBoolean(
                "KEY_APP_REMOVE_ADS", false
            ) || BaseAdsPreferences.getBoolean(
                "KEY_APP_PURCHASE", false
            )
        ) {
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            return
        }

        when {
            mRewardedAd != null -> {
                // Only the first branch that matches runs, so a stored rewarded ad hides any
                // interstitial, MAX or IronSource ad until it is dismissed and cleared.
                mRewardedAd?.show(mContext) { rewardedListener ->
                    onRewardedListener?.invoke(rewardedListener)
                }
            }
            mRewardedInterstitialAd != null -> {
                mRewardedInterstitialAd?.show(mContext) { rewardedListener ->
                    onRewardedListener?.invoke(rewardedListener)
                }
            }
            (mRewardedMaxAd != null && mRewardedMaxAd!!.isReady) -> {
                // The MAX reward arrives later through onUserRewarded, set up in
                // loadRewardedMaxAds.
                mRewardedMaxAd?.showAd()
            }
            IronSource.isRewardedVideoAvailable() -> {
                IronSource.showRewardedVideo(placementName)
            }
            else -> {
                // With no ready ad, the user sees a toast and the listener gets onAdShowFailed. No
                // load is started here, so the caller must call loadRewardAds again.
                Toast.makeText(
                    activity,
                    "Ad is not available, please wait and try again",
                    Toast.LENGTH_SHORT
                ).show()
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            }
        }
    }

    /**
     * Init
     */
    companion object {
        private const val LOG_TAG = "RewardedManager"
        /**
         * Single shared instance, created on the first getInstance call.
         */
        private var instance: RewardedAdsControl? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. The listener
         * argument is used only on creation; later calls return the existing instance with its
         * current adsLoadListener.
         */
        @Synchronized
        fun getInstance(adsLoadListener: LoadAdsListener): RewardedAdsControl {
            if (instance == null) {
                instance = RewardedAdsControl(adsLoadListener)
            }
            return instance!!
        }
    }
}
