/*
 * Same keys as AdsType except reward_interstitial, leaving six formats with mutable string values.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class FirstAdsType(var value: String){
    FULL_AD("full"),
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_AD("reward"),

    OPEN_AD("open")
}
