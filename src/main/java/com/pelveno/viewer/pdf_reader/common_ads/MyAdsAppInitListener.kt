/*
 * Sends a TrackingManager app flow event with the action name "MobileAds init" once Mobile Ads
 * initialization completes. The event is sent whatever the returned status, and the stored
 * application is passed along.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Application
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class MyAdsAppInitListener(private val application: Application) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        TrackingManager.trackingFlowApp(
            application, "action_name" to "MobileAds init"
        )
    }

}
