/*
 * Builds the in-memory ad configuration from a remote config source and a preferences cache. For
 * each ad category, a non-blank cached JSON string wins and the remote string is used only when
 * the cache is blank; banner and full-screen JSON are joined from several numbered remote keys.
 * When banner, full-screen and open-ad JSON are all present, each category is parsed with Gson
 * into the ConfigAds fields, the init listener fires once, and the chosen strings are written back
 * to the cache. Otherwise a remote fetch is requested, and only firstAdsType and mBlockTimeShowAds
 * are updated.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.BannerAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FirstAdsType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OpenAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OtherAdsDto
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ScreenAds
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.UserBillingDetail
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import kotlin.text.isBlank

/**
 * When mFlurryConfig is null every remote read falls back to its default, so only cached values
 * can make the config ready on that call.
 */
internal fun ConfigAds.getAllFlurryConfig(
    context: Context,
) {
    try {
        // 1. Read JSON from Remote Config
        var otherAdsConfig =
            mFlurryConfig?.getString("other_ads_config", "") ?: ""

        // Falls back to the open-ad type when mFlurryConfig is null, and is cached right away so
        // it is stored even when parsing is skipped below.
        firstAdsType =
            mFlurryConfig?.getString("first_ads_type", FirstAdsType.OPEN_AD.value)
                ?: FirstAdsType.OPEN_AD.value

        // Defaults to 2000 and is written to the KEY_APP preferences only on the parse path below.
        mBlockTimeShowAds = mFlurryConfig?.getLong("block_time_show_full_ads", 2000) ?: 2000

        BaseAdsPreferences.getInstance().putString(
            "FIRST_ADS_TYPE",
            firstAdsType
        )

        var listFullAdsJson: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_FULL_AD_OBJECT",
                ""
            )
        var listFullOpenAdsJson: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_OPEN_AD_OBJECT",
                ""
            )
        var listFullBannerAdsJson: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_BANNER_AD_OBJECT",
                ""
            )
        val listFullRewardedAdsJson: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_REWARDED_AD_OBJECT",
                ""
            )
        val listFullUserBillingJson: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_USER_BILLING_OBJECT",
                ""
            )

        val listFullOtherAdsConfig: String =
            BaseAdsPreferences.getInstance().getString(
                "LIST_OTHER_ADS_CONFIG",
                ""
            )

        // The full-screen config may be split over five remote keys; the pieces are joined in key
        // order with no separator, so a JSON string cut across keys is rebuilt whole, e.g. "[{" +
        // "}]" gives "[{}]".
        val newMyAdsFullConfig =
            (mFlurryConfig?.getString("full_ads_config1", "") ?: "") +
                    (mFlurryConfig?.getString("full_ads_config2", "") ?: "") +
                    (mFlurryConfig?.getString("full_ads_config3", "") ?: "") +
                    (mFlurryConfig?.getString("full_ads_config4", "") ?: "") +
                    (mFlurryConfig?.getString("full_ads_config5", "") ?: "")

        val newMyAdsAppOpenConfig =
            (mFlurryConfig?.getString("open_ads_config", "") ?: "")

        var newMyAdsRewardedConfig =
            (mFlurryConfig?.getString("rewarded_ads_config", "") ?: "")

        var newMyUserConfig =
            (mFlurryConfig?.getString("purchase_user_ignore", "") ?: "")

        val newAdsBannerConfig =
            (mFlurryConfig?.getString("banner_ads_config1", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config2", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config3", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config4", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config5", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config6", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config7", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config8", "") ?: "") +
                    (mFlurryConfig?.getString("banner_ads_config9", "") ?: "")

        // Cached JSON takes priority: the remote value only fills a blank cache, so once a
        // category is cached, later remote values for it are not picked up here.
        if (newAdsBannerConfig.isNotBlank()) {
            if (listFullBannerAdsJson.isBlank()) listFullBannerAdsJson = newAdsBannerConfig
        }
        if (newMyAdsFullConfig.isNotBlank()) {
            if (listFullAdsJson.isBlank()) listFullAdsJson = newMyAdsFullConfig
        }

        if (newMyAdsAppOpenConfig.isNotBlank()) {
            if (listFullOpenAdsJson.isBlank()) listFullOpenAdsJson = newMyAdsAppOpenConfig
        }

        // Same priority written the other way round: the cached value is used when it is non-blank
        // or when the remote one is blank, e.g. remote "[]" with cache "" keeps "[]", while remote
        // "[]" with cache "[1]" takes "[1]".
        if (newMyAdsRewardedConfig.isBlank() || listFullRewardedAdsJson.isNotBlank())
            newMyAdsRewardedConfig = listFullRewardedAdsJson

        if (newMyUserConfig.isBlank() || listFullUserBillingJson.isNotBlank())
            newMyUserConfig = listFullUserBillingJson

        if (otherAdsConfig.isBlank() || listFullOtherAdsConfig.isNotBlank())
            otherAdsConfig = listFullOtherAdsConfig

        // True only when all three required categories have JSON; rewarded, billing and other
        // config are optional and may stay blank.
        val isWaitFetchConfig = (
                listFullBannerAdsJson.isNotBlank() &&
                        listFullAdsJson.isNotBlank() &&
                        listFullOpenAdsJson.isNotBlank()
                )

        if (!isWaitFetchConfig) {
            // Nothing is cached or received yet for a required category, so another fetch is
            // requested; the fields keep their previous values until a later call finds all three
            // strings.
            mFlurryConfig?.fetchConfig()
        }
        if (isWaitFetchConfig) {
            // 2. Parse FullAdsDto
            val fullAds: FullAdsDto? = try {
                // A malformed or mismatched string yields null here instead of aborting the whole
                // load.
                Gson().fromJson(
                    listFullAdsJson,
                    FullAdsDto::class.java
                )
            } catch (_: Exception) {
                null
            }

            // 3. Parse ArrayList<OpenAdsDetails>
            val openAdsList: ArrayList<OpenAdsDetails> = try {
                // Gson returns null for empty input, hence the empty-list fallback; blank rewarded
                // or billing strings end up as empty lists the same way.
                Gson().fromJson<ArrayList<OpenAdsDetails>>(
                    listFullOpenAdsJson,
                    ConfigAds.GetAllFlurryConfigListAdsOpen1.type
                ) ?: ArrayList()
            } catch (_: Exception) {
                ArrayList()
            }

            // 3. Parse rewarded ads list
            val rewardedAds: ArrayList<RewardedAdsDetails> = try {
                Gson().fromJson<ArrayList<RewardedAdsDetails>>(
                    newMyAdsRewardedConfig,
                    ConfigAds.GetAllFlurryConfigListAdsRewarded1.type
                ) ?: ArrayList()
            } catch (_: Exception) {
                ArrayList()
            }

            // 3. Parse banner ads list
            val bannerAdsList: ArrayList<BannerAdsDto> = try {
                Gson().fromJson<ArrayList<BannerAdsDto>>(
                    listFullBannerAdsJson,
                    ConfigAds.GetAllFlurryConfigListAdsBanner1.type
                ) ?: ArrayList()
            } catch (_: Exception) {
                ArrayList()
            }

            // 3. Parse user billing list
            val userBilling: ArrayList<UserBillingDetail> = try {
                Gson().fromJson<ArrayList<UserBillingDetail>>(
                    newMyUserConfig,
                    ConfigAds.GetAllFlurryConfigListUser1.type
                ) ?: ArrayList()
            } catch (_: Exception) {
                ArrayList()
            }

            // 3. Parse OtherAdsDto
            val otherAdsDto: OtherAdsDto? = try {
                Gson().fromJson(otherAdsConfig, OtherAdsDto::class.java)
            } catch (_: Exception) {
                null
            }

            // 4. Assign to fields
            mFullAdDto = fullAds
            mOtherAdsDto = otherAdsDto
            // The lists are cleared and refilled in place rather than reassigned, so existing
            // references to them see the new contents.
            mOpenAdList.clear()
            mOpenAdList.addAll(openAdsList)

            mBannerAdList.clear()
            mBannerAdList.addAll(bannerAdsList)

            mRewardedAdList.clear()
            mRewardedAdList.addAll(rewardedAds)

            mUserBillingDetailList.clear()
            mUserBillingDetailList.addAll(userBilling)

            //call back
            onDataInitSuccessListener?.action?.invoke()
            // The listener is cleared after its call, so it runs once; it runs before mOpenAdsId
            // is updated below.
            onDataInitSuccessListener = null

            // Picks the first open ad whose screen is IN_APP, then otherOpen from the other-ads
            // config, then a fixed literal ID.
            mOpenAdsId = mOpenAdList.firstOrNull {
                it.screenName == ScreenAds.IN_APP.value
            }?.idAds ?: mOtherAdsDto?.otherOpen ?: "ca-app-pub-0000000000000000/0000000000"

            logDebugEvent("ConfigAds_ FlurryConfig : ${fullAds != null}")
            //saved shared
            BaseAdsPreferences.getInstance().apply {
                // Persists the selected strings, which copies a remote value into a blank cache so
                // later calls prefer it.
                putString("LIST_FULL_AD_OBJECT", listFullAdsJson)
                putString("LIST_OPEN_AD_OBJECT", listFullOpenAdsJson)
                putString("LIST_BANNER_AD_OBJECT", listFullBannerAdsJson)
            }

            //first ads to show
            BaseAdsPreferences.getInstance().apply {
                putString("FIRST_ADS_TYPE", firstAdsType)
            }

            //saved block time
            context.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE).apply {
                edit {
                    putLong("BLOCK_TIME_FILL_ADS", mBlockTimeShowAds)
                }
            }

            //save new config
            if (newMyAdsRewardedConfig.isNotEmpty()) {
                // Skipped when the chosen string is empty, so no empty entry is stored.
                BaseAdsPreferences.getInstance().putString(
                    "LIST_REWARDED_AD_OBJECT",
                    newMyAdsRewardedConfig
                )
            }
            if (newMyUserConfig.isNotEmpty()) {
                BaseAdsPreferences.getInstance().putString(
                    "LIST_USER_BILLING_OBJECT",
                    newMyUserConfig
                )
            }
            if (otherAdsConfig.isNotEmpty()) {
                BaseAdsPreferences.getInstance().putString(
                    "LIST_OTHER_ADS_CONFIG",
                    otherAdsConfig
                )
            }
        }
        // getOrNull(0) logs only the first character of the banner JSON, or null when it is empty,
        // on both paths.
        logDebugEvent("ConfigAds_ FlurryConfig list: ${listFullBannerAdsJson.getOrNull(0)}")
    } catch (ex: Exception) {
        // Any exception stops the load where it happened, so fields assigned before it keep their
        // new values and later steps do not run.
        LoggerAds.e("ConfigAds_ FlurryConfig: Exception: ${ex.stackTraceToString()}")
    }
}

// Sends a debug message to Firebase Analytics as a "debugException_debug" event
internal fun logDebugEvent(message: String) {
    val text = "[:0]$message"
    try {
        // Failures to get the analytics instance or to log are printed and swallowed, so debug
        // logging never throws to the caller.
        val instance = FirebaseAnalytics.getInstance(MyAdsApp.context())
        val bundle = Bundle()
        bundle.putString("error_debug", text)
        instance.logEvent("debugException_debug", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
