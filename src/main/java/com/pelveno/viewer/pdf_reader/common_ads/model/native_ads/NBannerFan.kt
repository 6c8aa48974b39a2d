/*
 * Loads an Audience Network native banner ad into a container the caller supplies, and reports
 * each stage of the ad's life to the app's tracking. loadNativeFan destroys any earlier ad,
 * creates a new one and starts an asynchronous load with a listener. When the loaded ad is still
 * the current one, inflateAd replaces the container's children with the banner layout, fills it
 * from the ad's fields and registers clicks. The nativeBannerAd field is shared by both methods,
 * and each new load replaces it.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager

class NBannerFan {
    /**
     * Null until the first load. It is replaced on every load, and inflateAd reads the ad texts
     * from this field.
     */
    var nativeBannerAd: NativeBannerAd? = null
    fun loadNativeFan(
        activity: Activity,
        relativeLayout: ViewGroup,
        idAds: String,
        screen: String,
        callback: AdsEventListener? = null
    ) {
        // The previous ad is destroyed before the field is overwritten, so only one ad is alive
        // per instance. On the first call the field is null and nothing happens.
        nativeBannerAd?.destroy()
        nativeBannerAd = NativeBannerAd(activity, idAds)
        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                logs("Native_FB_onMediaDownloaded")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("pdf_reader_manager", "Native_FB_onError" + adError.errorMessage + " " + ad.placementId)
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_FAN.value,
                    screen
                )
                // The failure is passed on with null, since no ad error is passed through.
                callback?.onAdBannerFailed(null)
            }

            override fun onAdLoaded(ad: Ad) {
                // This identity check shows only the ad currently held in the field, so a late
                // callback from an ad replaced by a newer load does not fill the container. The
                // LOADED event below is logged even when the check fails.
                if (nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd, activity, relativeLayout)
                    // The callback receives the same container the ad view was just placed in.
                    callback?.onAdLoadSuccess(relativeLayout)
                }
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_FAN.value,
                    screen
                )
                logs("Native_FB_onAdLoaded")
            }

            override fun onAdClicked(ad: Ad) {
                logs("Native_FB_onAdClicked")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_FAN.value,
                    screen
                )
            }

            override fun onLoggingImpression(ad: Ad) {
                logs("onLoggingImpression")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_FAN.value,
                    screen
                )
            }

        }
        nativeBannerAd?.let {
            // The load is asynchronous, and results arrive only through the listener above.
            it.loadAd(it.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
        }
    }

    // Sends the message to Firebase Analytics as a debug event.
    private fun logs(message: String) {
        val buffer = StringBuffer()
        // Builds the fixed prefix "[:0]" before the message, so "Native_FB_onAdLoaded" is sent as
        // "[:0]Native_FB_onAdLoaded".
        buffer.append("[").append("").append(":").append(0).append("]").append(message)
        val debugMessage = "" + buffer.toString()
        // Any exception from getting the analytics instance or logging the event is caught and
        // printed, so debug logging cannot interrupt the ad callbacks.
        try {
            val analytics = FirebaseAnalytics.getInstance(MyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", debugMessage)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun inflateAd(ad: NativeBannerAd?, activity: Activity, shimmerFrameLayout: ViewGroup) {
        // Clears the click registration from any earlier inflation before the views are replaced.
        nativeBannerAd?.unregisterView()
        // The NativeAdLayout serves only as the inflation parent and as the AdOptionsView's
        // layout. The inflated view is not attached to it, because attachToRoot is false, and goes
        // into the container instead.
        val nativeAdLayout = NativeAdLayout(activity)
        val inflater = LayoutInflater.from(activity)
        val adView: View =
            inflater.inflate(R.layout.native_banner_fb, nativeAdLayout, false)
        // Removing all children discards whatever the container held before, so it holds exactly
        // one ad view.
        shimmerFrameLayout.removeAllViews()
        shimmerFrameLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer: RelativeLayout =
            shimmerFrameLayout.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, ad, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        // Index 0 places the options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle: TextView = shimmerFrameLayout.findViewById(R.id.native_ad_title)
        val nativeAdSocialContext: TextView =
            shimmerFrameLayout.findViewById(R.id.native_ad_social_context)
        val sponsoredLabel: TextView =
            shimmerFrameLayout.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdIconView = shimmerFrameLayout.findViewById<View>(R.id.native_ad_icon) as MediaView
        val nativeAdCallToAction: Button =
            shimmerFrameLayout.findViewById(R.id.native_ad_call_to_action)
        nativeAdCallToAction.text = nativeBannerAd?.adCallToAction
        nativeAdCallToAction.visibility =
            if (nativeBannerAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE

        // Set the Text.
        nativeAdTitle.text = nativeBannerAd?.advertiserName
        nativeAdSocialContext.text = nativeBannerAd?.adSocialContext
        sponsoredLabel.text = nativeBannerAd?.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and button in clickableViews respond to clicks. The icon MediaView is
        // handed to the SDK to display the ad's icon.
        nativeBannerAd?.registerViewForInteraction(
            shimmerFrameLayout,
            nativeAdIconView,
            clickableViews
        )
    }
}
