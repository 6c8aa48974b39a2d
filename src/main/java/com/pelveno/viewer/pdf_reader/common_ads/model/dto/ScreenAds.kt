package com.pelveno.viewer.pdf_reader.common_ads.model.dto

/**
 * Screen keys of the first (splash) ad and of the in-app ads. value is matched against screenName
 * in the remote ad config.
 */
enum class ScreenAds(val value: String) {
    START("start"),
    START_CUSTOM("start_custom"),
    IN_APP("in_app"),
    IN_APP_CUSTOM("in_app_custom")
}
