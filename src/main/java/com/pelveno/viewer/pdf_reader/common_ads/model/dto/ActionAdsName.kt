/*
 * Maps each action to a string value; seven values begin with an underscore, while LOAD_FLURRY and
 * LOAD_OPEN do not.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class ActionAdsName(val value: String) {
    REWARDED("_rewarded_ad"),
    REWARDED_INTERSTITIAL("_rewarded_interstitial_ad"),
    LOAD_FLURRY("load_Flurry"),
    LOAD_OPEN("load_open_ad"),
    BANNER("_banner_ad"),
    NATIVE("_native_ad"),
    NATIVE_BANNER("_native_banner_ad"),
    OPEN("_open_ad"),
    FULL("_interstitial_ad"),
}
