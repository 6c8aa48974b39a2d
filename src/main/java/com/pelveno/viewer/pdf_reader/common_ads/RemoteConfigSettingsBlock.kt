/*
 * Configures Firebase Remote Config: fetched values may be reused for 120 seconds, and each fetch
 * times out after 8 seconds.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsBlock : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(120) // 120s
        settings.setFetchTimeoutInSeconds(8) // 8s
    }
}
