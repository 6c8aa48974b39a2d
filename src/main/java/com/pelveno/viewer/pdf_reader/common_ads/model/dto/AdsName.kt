/*
 * Five ad source names, each with a var string value such as ads_mob.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class AdsName(var value: String) {
    AD_MOB("ads_mob"),
    AD_FAN("ads_fan"),
    AD_IRON("ads_iron"),
    AD_MAX("ads_max"),
    AD_MANAGER("ads_manager")
}
