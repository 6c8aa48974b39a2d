/*
 * Reads ad, billing and cache settings from mRemoteConfig and merges each JSON string with its
 * copy cached in BaseAdsPreferences. It then parses the merged strings with Gson and publishes the
 * results into the ConfigAds lists and fields. A remote string replaces the cached one only when
 * cache_config sets forgeUpdate or the cached copy is blank, so a stored config keeps winning
 * until the server forces an update. Each list parse fails on its own into null or an empty list,
 * while other errors jump to the outer catch. When no full, open or banner config results,
 * mFlurryConfig is fetched as a backup.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.BannerAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.CacheDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FirstAdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OpenAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OtherAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UserBillingDetail
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds

suspend fun ConfigAds.loadRemoteConfigData(application: Context) {
    try {
        // Marks the start of the load in the app flow tracking; the matching success and exception
        // events are sent at the end of the try and in its catch.
        TrackingManager.trackingFlowApp(application, "action_name" to "remote_config_start_get_data")

        val otherAdsConfig = mRemoteConfig?.getString("other_ads_config") ?: ""
        // With no mRemoteConfig the open-ad type is used; the chosen value is stored under
        // FIRST_ADS_TYPE at once, before any parsing can fail.
        firstAdsType = (mRemoteConfig?.getString("first_ads_type")
            ?: FirstAdsType.OPEN_AD.value)
        val cacheAdsConfig = mRemoteConfig?.getString("cache_config") ?: ""
        // Falls back to 2000 only when mRemoteConfig is null; on a forced update this value is
        // also persisted as BLOCK_TIME_FILL_ADS.
        mBlockTimeShowAds = mRemoteConfig?.getLong("block_time_show_full_ads") ?: 2000
        BaseAdsPreferences.getInstance().putString("FIRST_ADS_TYPE", firstAdsType)

        // kiểm tra có forgeUpdate không
        var forceUpdateCache = false
        if (cacheAdsConfig.isNotBlank()) {
            BaseAdsPreferences.getInstance()
                .putString("CACHE_ADS_DTO", cacheAdsConfig)
            // This parse has no local catch, so malformed cache_config JSON jumps to the outer
            // catch and none of the lists below are replaced; the raw string was already stored
            // one step earlier.
            val cacheDto = Gson().fromJson(cacheAdsConfig, CacheDto::class.java)
            forceUpdateCache = cacheDto.forgeUpdate
        }

        // Cached copies from earlier runs are the starting point for every config, with an empty
        // string when nothing was stored.
        var tmpFullAdsConfig =
            BaseAdsPreferences.getInstance().getString("LIST_FULL_AD_OBJECT", "")
        var tmpOpenAdsConfig =
            BaseAdsPreferences.getInstance().getString("LIST_OPEN_AD_OBJECT", "")
        var tmpBannerAdsConfig =
            BaseAdsPreferences.getInstance().getString("LIST_BANNER_AD_OBJECT", "")
        var tmpRewardAdsConfig =
            BaseAdsPreferences.getInstance().getString("LIST_REWARDED_AD_OBJECT", "")
        var tmpPurchaseConfig = BaseAdsPreferences.getInstance()
            .getString("LIST_USER_BILLING_OBJECT", "")
        var tmpOtherAdsConfig = BaseAdsPreferences.getInstance()
            .getString("LIST_OTHER_ADS_CONFIG", "")

        val fullAdsConfig = mRemoteConfig?.getString("full_ads_config") ?: ""
        val openAdsConfig = mRemoteConfig?.getString("open_ads_config") ?: ""
        val rewardedAdsConfig = mRemoteConfig?.getString("rewarded_ads_config") ?: ""
        val purchaseUserIgnore = mRemoteConfig?.getString("purchase_user_ignore") ?: ""
        val bannerAdsConfig = mRemoteConfig?.getString("banner_ads_config") ?: ""
        
        // Merge rule repeated for each config: a non-blank remote string wins only if forced or if
        // the cache is blank. Example: cached banner JSON A and remote JSON B with forgeUpdate
        // false keeps A, with forgeUpdate true gives B, and a blank remote value keeps A either
        // way.
        if (bannerAdsConfig.isNotBlank()) {
            if (forceUpdateCache || tmpBannerAdsConfig.isBlank()) {
                tmpBannerAdsConfig = bannerAdsConfig
            }
        }

        if (fullAdsConfig.isNotBlank()) {
            if (forceUpdateCache || tmpFullAdsConfig.isBlank()) {
                tmpFullAdsConfig = fullAdsConfig
            }
        }
        if (openAdsConfig.isNotBlank()) {
            if (forceUpdateCache || tmpOpenAdsConfig.isBlank()) {
                tmpOpenAdsConfig = openAdsConfig
            }
        }

        if (rewardedAdsConfig.isNotBlank()) {
            if (forceUpdateCache || tmpRewardAdsConfig.isBlank()) {
                tmpRewardAdsConfig = rewardedAdsConfig
            }
        }

        if (purchaseUserIgnore.isNotBlank()) {
            if (forceUpdateCache || tmpPurchaseConfig.isBlank()) {
                tmpPurchaseConfig = purchaseUserIgnore
            }
        }

        if (otherAdsConfig.isNotBlank()) {
            if (forceUpdateCache || tmpOtherAdsConfig.isBlank()) {
                tmpOtherAdsConfig = otherAdsConfig
            }
        }

        var fullAdsDto: FullAdsDto?
        try {
            // Gson returns null for an empty string, so a missing full-ads config ends as null,
            // the same as a parse failure.
            fullAdsDto = Gson().fromJson(tmpFullAdsConfig, FullAdsDto::class.java)
        } catch (e: Exception) {
            fullAdsDto = null
        }
        var openAdsList: ArrayList<OpenAdsDetails>
        try {
            // The nullable cast with ?: turns the null result of blank input into an empty list;
            // the type from GetAllRemoteConfigListAdsOpen1 is the list type handed to Gson.
            openAdsList =
                Gson().fromJson(
                    tmpOpenAdsConfig,
                    ConfigAds.GetAllRemoteConfigListAdsOpen1.type
                ) as ArrayList<OpenAdsDetails>?
                    ?: arrayListOf()
        } catch (e: Exception) {
            openAdsList = arrayListOf()
        }

        var rewardAdsList: ArrayList<RewardedAdsDetails>
        try {
            rewardAdsList =
                Gson().fromJson(
                    tmpRewardAdsConfig,
                    ConfigAds.GetAllRemoteConfigListAdsRewarded1.type
                ) as ArrayList<RewardedAdsDetails>?
                    ?: arrayListOf()
        } catch (e: Exception) {
            rewardAdsList = arrayListOf()
        }

        // Like its neighbours this parse has a local catch, so bad banner JSON yields an empty
        // list.
        val bannerAdsList: ArrayList<BannerAdsDto> = try {
            Gson().fromJson(
                tmpBannerAdsConfig,
                ConfigAds.GetAllRemoteConfigListAdsBanner1.type
            ) as ArrayList<BannerAdsDto>? ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

        val userBillingList: ArrayList<UserBillingDetail> = try {
            Gson().fromJson(
                tmpPurchaseConfig,
                ConfigAds.GetAllRemoteConfigListUser1.type
            ) as ArrayList<UserBillingDetail>? ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

        var otherAdsDto: OtherAdsDto?
        try {
            otherAdsDto = Gson().fromJson(tmpOtherAdsConfig, OtherAdsDto::class.java)
        } catch (e: Exception) {
            otherAdsDto = null
        }

        // Publishing starts only after all parses have finished, so one bad config cannot leave
        // some lists updated and others not. The lists are cleared and refilled in place, keeping
        // the same list objects.
        mFullAdDto = fullAdsDto
        mOtherAdsDto = otherAdsDto
        mOpenAdList.clear()
        mOpenAdList.addAll(openAdsList)
        mBannerAdList.clear()
        mBannerAdList.addAll(bannerAdsList)
        mRewardedAdList.clear()
        mRewardedAdList.addAll(rewardAdsList)
        mUserBillingDetailList.clear()
        mUserBillingDetailList.addAll(userBillingList)
        // The listener fires once and is then cleared, so later loads do not call it again unless
        // it is set anew.
        onDataInitSuccessListener?.action?.invoke()
        onDataInitSuccessListener = null


        // Open ad id order: the first open entry whose screenName is IN_APP, then
        // mOtherAdsDto.otherOpen, then a fixed fallback id.
        val openAdsSplashDetails = mOpenAdList.firstOrNull { it.screenName == ScreenAds.IN_APP.value }
        mOpenAdsId = openAdsSplashDetails?.idAds
            ?: mOtherAdsDto?.otherOpen ?: "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        // The debug event only reports whether a full-ads config was parsed; failures of the
        // analytics call are caught and printed.
        val sttSuccess = ("ConfigAds_ getAllRemoteConfig : ${mFullAdDto != null}")

        try {
            // Log event
            FirebaseAnalytics.getInstance(MyAdsApp.context()).also { analytics ->
                val bundle = Bundle().apply {
                    // Set log message to the bundle
                    putString("error_debug", "[:0]${sttSuccess}")
                }

                // Send the event
                analytics.logEvent("debugException_debug", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Defaults to 20 only when mRemoteConfig is null.
            mBillingSalePercent = mRemoteConfig?.getLong("billing_sale_percent") ?: 20
            mRemoteConfig?.getLong("max_billing_sale_percent")
        } catch (e: Exception) {

        }

        // nếu server force update
        if (forceUpdateCache) {
            // lưu config từ server
            BaseAdsPreferences.getInstance()
                .putString("LIST_FULL_AD_OBJECT", tmpFullAdsConfig)
            // Under force, each merged value is the remote string unless that was blank, in which
            // case the cached copy is written back unchanged.
            BaseAdsPreferences.getInstance()
                .putString("LIST_OPEN_AD_OBJECT", tmpOpenAdsConfig)
            BaseAdsPreferences.getInstance()
                .putString("LIST_BANNER_AD_OBJECT", tmpBannerAdsConfig)
            BaseAdsPreferences.getInstance()
                .putString("FIRST_ADS_TYPE", firstAdsType)

            // The block time goes to the KEY_APP shared preferences rather than to
            // BaseAdsPreferences.
            val time = mBlockTimeShowAds
            application.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
                .edit {
                    putLong("BLOCK_TIME_FILL_ADS", time)
                }

            // The rewarded config is written only when non-empty, so an empty value never clears a
            // stored one.
            if (tmpRewardAdsConfig.isNotEmpty()) {
                BaseAdsPreferences.getInstance()
                    .putString("LIST_REWARDED_AD_OBJECT", tmpRewardAdsConfig)
            }
        }

        // luôn lưu config user billing và other ads nếu có
        if (tmpPurchaseConfig.isNotEmpty()) {
            // Without force, the merged billing and other values equal the cached copies unless
            // those were blank, so these writes mostly store a first remote value.
            BaseAdsPreferences.getInstance()
                .putString("LIST_USER_BILLING_OBJECT", tmpPurchaseConfig)
        }
        if (tmpOtherAdsConfig.isNotEmpty()) {
            BaseAdsPreferences.getInstance()
                .putString("LIST_OTHER_ADS_CONFIG", tmpOtherAdsConfig)
        }

        // reset firebase config nếu thiếu config banner, full hoặc open
        if (tmpBannerAdsConfig.isBlank() || tmpFullAdsConfig.isBlank() || tmpOpenAdsConfig.isBlank()) {
            // A merged value is blank only when both the remote and the cached string were blank,
            // so the reset happens only when one of these three configs is missing everywhere.
            mRemoteConfig?.reset()
        }

        // The full count prints null when no full-ads config was parsed.
        val report =
            "banner= ${mBannerAdList.size},open:${mOpenAdList.size},full: ${mFullAdDto?.fullAdsDetails?.size}"
        val sttListCount = ("ConfigAds_ getAllRemoteConfig list:${report}")
        try {
            // Log event
            FirebaseAnalytics.getInstance(MyAdsApp.context()).also { analytics ->
                val bundle = Bundle().apply {
                    // Set log message to the bundle
                    putString("error_debug", "[:0]${sttListCount}")
                }

                // Send the event
                analytics.logEvent("debugException_debug", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Called after the merged configs have been stored and the lists published.
        checkForceUpdateCache()

        TrackingManager.trackingFlowApp(
            application,
            "action_name" to "remote_config_success_get_data"
        )

    } catch (e: Exception) {
        // Reached on any uncaught error, including a bad cache_config. Fields that were not yet
        // published keep the values they held before this call.
        TrackingManager.trackingFlowApp(
            application,
            "action_name" to "remote_config_exception_get_data"
        )
        LoggerAds.e("ConfigAds_ getAllRemoteConfig:Exception: ${e.stackTraceToString()}")
    }
    // Runs after the try in every case, including after an exception, so a load that produced no
    // full, open or banner config turns on the mFlurryConfig backup.
    if (mFullAdDto == null && mOpenAdList.isEmpty() && mBannerAdList.isEmpty()) {
        mFlurryConfig?.fetchConfig()
        mEnableBackupConfig = true
    }

}
