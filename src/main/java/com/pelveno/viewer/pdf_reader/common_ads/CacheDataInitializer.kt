/*
 * Restores ad configuration from JSON strings kept in preferences into the given ConfigAds, but
 * only while the stored cache window is still open. loadCache reads every stored string, checks
 * the saved timestamp against the window held in the cached CacheDto, then either keeps data
 * already present or parses and installs the cached lists. It fires the config's one-shot init
 * listener and sets hasCache. Any exception is reported as an analytics event.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import com.pelveno.viewer.pdf_reader.common_ads.utils.PreferUtils
import kotlin.jvm.internal.Ref

/**
 * Results go into the given config and into hasCache, which callers read to learn whether cached
 * data was applied.
 */
class CacheDataInitializer(
    private val ads: ConfigAds,
    private val hasCache: Ref.BooleanRef,
    private val activity: Activity,
) {
    fun loadCache() {
        try {
            val cacheFullAdsStr = PreferUtils.fullCacheADS
            val cacheOpenAdsStr = PreferUtils.openCacheADS
            val cacheBannerAdsStr = PreferUtils.bannerCacheADS
            val cacheReAdsStr = PreferUtils.rewardedCacheADS
            val cacheTime = PreferUtils.cacheTime
            val cacheAdsDto = BaseAdsPreferences.getInstance().getString("CACHE_ADS_DTO", "")
            val otherAds = PreferUtils.otherAdsCache
            val firstAdsType = FirstAdsType.OPEN_AD.value
            // The first-ad type is applied before any cache check, so it is set even when the
            // cache turns out to be stale or broken.
            ads.firstAdsType =
                BaseAdsPreferences.getInstance().getString("FIRST_ADS_TYPE", firstAdsType)

            if (cacheTime < 0) {
                // Only the stored preference is reset to now; the local cacheTime keeps the
                // negative value read above.
                PreferUtils.cacheTime = System.currentTimeMillis() / 1000
                hasCache.element = false
            }
            if (cacheFullAdsStr.isNotBlank() && cacheOpenAdsStr.isNotBlank() && cacheBannerAdsStr.isNotBlank()) {
                // An empty or unparsable stored DTO yields null here, so the cast throws and
                // control moves to the catch below with the lists unchanged.
                val cacheAdsGson = Gson().fromJson(cacheAdsDto, CacheDto::class.java)
                val cacheAds = cacheAdsGson as CacheDto

                // Window check in seconds: saved at 1000 and now 1500 with cacheAds.cacheTime 600
                // gives 500 < 600, so the cache is used; at now 1700 it is 700, so nothing is
                // loaded.
                if (System.currentTimeMillis() / 1000 - cacheTime < cacheAds.cacheTime) {
                    // Data already present in the config is kept rather than overwritten by the
                    // cache.
                    if (ads.mFullAdDto != null && ads.mOpenAdList.isNotEmpty() && ads.mBannerAdList.isNotEmpty()) {
                        hasCache.element = true
                        ads.mBlockTimeShowAds = PreferUtils.getTimeBlockShowAds(activity, 2000)
                        return
                    }

                    val cacheFullGson = Gson().fromJson(cacheFullAdsStr, FullAdsDto::class.java)
                    val cacheFullList = cacheFullGson as FullAdsDto

                    // The elvis fallback gives an empty list when Gson returns null, as it does
                    // for an empty string.
                    val cacheOpenGson: ArrayList<OpenAdsDetails> = Gson().fromJson(
                        cacheOpenAdsStr,
                        OpenAdsListTypeToken().type
                    ) ?: arrayListOf()

                    val cacheBannerGson: ArrayList<BannerAdsDto> = Gson().fromJson(
                        cacheBannerAdsStr,
                        BannerAdsListTypeToken().type
                    ) ?: arrayListOf()

                    // The rewarded string is not part of the blank check above, so an empty value
                    // lands here and becomes an empty list.
                    val cacheDataGson: ArrayList<RewardedAdsDetails> = Gson().fromJson(
                        cacheReAdsStr,
                        RewardedAdsListTypeToken().type
                    ) ?: arrayListOf()

                    val cacheOtherAds = Gson().fromJson(otherAds, OtherAdsDto::class.java)

                    // The nullable cast lets a missing other-ads entry stay null.
                    ads.mOtherAdsDto = cacheOtherAds as OtherAdsDto?

                    ads.mRewardedAdList.clear()
                    // Each list is cleared and refilled in place, so code holding these list
                    // references sees the new contents.
                    ads.mRewardedAdList.addAll(cacheDataGson)

                    ads.mFullAdDto = cacheFullList
                    ads.mOpenAdList.clear()
                    ads.mOpenAdList.addAll(cacheOpenGson)
                    ads.mBannerAdList.clear()
                    ads.mBannerAdList.addAll(cacheBannerGson)
                    ads.onDataInitSuccessListener?.action?.invoke()
                    // The listener is cleared after its one call so later loads do not fire it
                    // again.
                    ads.onDataInitSuccessListener = null

                    // In-app open ad id, falling back to the configured "other" id, then a default unit id
                    ads.mOpenAdsId = ads.mOpenAdList.firstOrNull { adsDetails ->
                        adsDetails.screenName == ScreenAds.IN_APP.value
                    }?.idAds ?: ads.mOtherAdsDto?.otherOpen ?: "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

                    hasCache.element = true

                    val mPreferences =
                        activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
                    // Falls back to 2000 when the key is absent.
                    ads.mBlockTimeShowAds =
                        mPreferences?.getLong("BLOCK_TIME_FILL_ADS", 2000) ?: 2000
                }
            }

        } catch (e: Exception) {
            val message = "ConfigAds_ RemoteConfig load cache: " + e.stackTraceToString()
            val buffer = StringBuilder("")
            buffer.append("[").append("").append(":").append(0).append("]").append(message)
            // Reporting has its own try so that a failure while logging cannot escape loadCache.
            try {
                val bundle = Bundle()
                bundle.putString("error_debug", buffer.toString())
                FirebaseAnalytics.getInstance(MyAdsApp.context()).logEvent("debugException_debug", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
