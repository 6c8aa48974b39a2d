/*
 * Seven ad formats, each mapped to a lowercase key such as full or reward_interstitial.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class AdsType(var value: String) {
    FULL_AD("full"),
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_AD("reward"),
    REWARD_INTERSTITIAL_AD("reward_interstitial"),
    OPEN_AD("open")
}
