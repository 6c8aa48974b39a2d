/*
 * Loads native ads through the Facebook ads SDK and binds them into inflated layouts inside a
 * dialog, an activity or a caller-supplied view. Each load method creates a NativeAd, attaches an
 * anonymous NativeAdListener and calls loadAd. That listener's onAdLoaded then hands the ad to
 * inflateAd or inflateAdFragment, which fill the text views, add the AdOptionsView and register
 * the title and call-to-action for clicks. The exit-screen ad lives in the shared ConfigAds
 * singleton with the mAdFanViewExitAppLoaded flag, so initNativeFanForExit or
 * loadNativeFanFragment must finish loading before showNativeAdExit can display it. Load, failure,
 * click and impression callbacks also report to TrackingManager.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.native_ads

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.listener.AdsEventListener
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.ActionAdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsLayoutType
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.AdsName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.StatusAdsResult
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import com.pelveno.viewer.pdf_reader.common_ads.utils.LoggerAds
import java.util.ArrayList

class NativeFan {

    /**
     * Tag passed as the last argument of TrackingManager.logEventAds by the listeners in
     * loadNativeFan and loadNativeFanFragment. The listeners read it when each callback fires, not
     * when the load starts, so changing it later also relabels events of ads still in flight.
     */
    var screen = ""

    /**
     * Binds an ad into native_ad_layout, resolving the container and ad-choices views in the
     * dialog when one is given and in the activity's own hierarchy otherwise; both branches do the
     * same steps. Unregistering first detaches the ad from any views it was bound to before, so
     * the SDK tracks clicks and impressions only on the new ones. Each call adds another adView to
     * the container without removing earlier children.
     */
    internal fun inflateAd(nativeAd: NativeAd?, activity: Activity, dialog: Dialog?) {
        nativeAd?.unregisterView()

        // Add the Ad view into the ad container.
        if (dialog != null) {
            // The dialog must hold native_ad_container; assigning a missing view to this non-null
            // type throws a NullPointerException.
            val nativeAdLayout: NativeAdLayout = dialog.findViewById(R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView: ViewGroup = inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup
            // Inflated with attachToRoot false so the NativeAdLayout supplies the layout params,
            // then attached explicitly here.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: ViewGroup = dialog.findViewById(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            // Clearing first keeps exactly one AdOptionsView in the container even when the same
            // screen binds ads repeatedly.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space, so the other fields keep their
            // positions when the ad has no call to action.
            nativeAdCallToAction.visibility = if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only title and call-to-action take clicks; media and icon are passed separately to
            // registerViewForInteraction, which renders the ad's images into those MediaViews.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd?.registerViewForInteraction(
                adView,
                nativeAdMedia, nativeAdIcon, clickableViews
            )
        } else {
            // Add the Ad view into the ad container.
            val nativeAdLayout: NativeAdLayout = activity.findViewById(R.id.native_ad_container)
            // Same binding as the dialog branch, with every id resolved from the activity's
            // content, so the activity layout must contain native_ad_container and
            // ad_choices_container.
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView: ViewGroup = inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: ViewGroup = activity.findViewById(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            nativeAdCallToAction.visibility = if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd?.registerViewForInteraction(
                adView,
                nativeAdMedia, nativeAdIcon, clickableViews
            )
        }
    }

    /**
     * Binds an ad inside the passed view, picking the ad layout by layoutType: NORMAL_LAYOUT gives
     * native_ad_layout, ROUND_ALL_LAYOUT gives native_ad_layout_round, and every other value, such
     * as EXIT_LAYOUT from showNativeAdExit, gives native_ad_layout_exit. Most lookups are
     * nullable, so text views absent from a chosen layout are skipped rather than failing.
     */
    internal fun inflateAdFragment(
        nativeAd: NativeAd?, activity: Activity, view: View, layoutType: AdsLayoutType
    ) {
        // Unregister last ad
        nativeAd?.unregisterView()

        //hide shimmer view
        val shimmerViewContainer = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // Stopping the shimmer and removing it from layout lets the real ad take its place; doing
        // it here means showNativeAdExit, which calls this directly, also clears the placeholder.
        shimmerViewContainer?.stopShimmer()
        shimmerViewContainer?.visibility = View.GONE

        // Add the Ad view into the ad container.
        val nativeAdLayout = view.findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(activity)
        // Inflate the Ad view.
        val adView: ViewGroup = when (layoutType) {
            AdsLayoutType.NORMAL_LAYOUT -> {
                inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup
            }

            AdsLayoutType.ROUND_ALL_LAYOUT -> {
                inflater.inflate(R.layout.native_ad_layout_round, nativeAdLayout, false) as ViewGroup
            }

            else -> {
                inflater.inflate(R.layout.native_ad_layout_exit, nativeAdLayout, false) as ViewGroup
            }
        }
        // With no container in the view, the adView is still built and registered but never
        // attached to the screen.
        nativeAdLayout?.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer: ViewGroup? = view.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
        // Cleared before adding so repeated binds into the same view keep one AdOptionsView.
        adChoicesContainer?.removeAllViews()
        adChoicesContainer?.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
        val nativeAdTitle: TextView? = adView.findViewById(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext: TextView? = adView.findViewById(R.id.native_ad_social_context)
        val nativeAdBody: TextView? = adView.findViewById(R.id.native_ad_body)
        val sponsoredLabel: TextView? = adView.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction: Button? = adView.findViewById(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle?.text = nativeAd?.advertiserName
        nativeAdBody?.text = nativeAd?.adBodyText
        nativeAdSocialContext?.text = nativeAd?.adSocialContext
        nativeAdCallToAction?.visibility = if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction?.text = nativeAd?.adCallToAction
        sponsoredLabel?.text = nativeAd?.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // These casts need the chosen layout to contain both the title and call-to-action views.
        clickableViews.add(nativeAdTitle as View)
        clickableViews.add(nativeAdCallToAction as View)

        // Register the Title and CTA button to listen for clicks.
        nativeAd?.registerViewForInteraction(
            adView,
            nativeAdMedia, nativeAdIcon, clickableViews
        )
    }


   /**
    * Preloads the exit-screen ad without showing it: the flag is cleared, any previous exit ad is
    * destroyed and replaced in ConfigAds, and only onAdLoaded sets the flag back to true, which
    * showNativeAdExit checks before binding.
    */
   fun initNativeFanForExit(
        activity: Activity, idAds: String, listener: AdsEventListener? = null
    ) {
        // Clearing the flag first keeps showNativeAdExit from binding an ad whose load has not
        // finished.
        ConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        if (ConfigAds.getInstance().mFanNativeAdExit != null) {
            // Destroying releases the old ad's SDK resources before its reference is overwritten
            // below.
            ConfigAds.getInstance().mFanNativeAdExit?.destroy() // Destroy any existing native ad
        }
        ConfigAds.getInstance().mFanNativeAdExit = NativeAd(
            activity, idAds
        )

        val nativeAdListener = object : NativeAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // Dropping the stored ad makes showNativeAdExit take its fallback path for the
                // rest of the session until another preload succeeds.
                ConfigAds.getInstance().mFanNativeAdExit = null
               LoggerAds.e(
                    "Native ad Fan failed to load: " + adError.errorMessage
                )
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, "exit")
            }

            override fun onAdLoaded(ad: Ad) {
                // Builds a one-line debug message from a fixed prefix and the event text and sends
                // it to Firebase Analytics as debugException_debug. Any exception from getting the
                // analytics instance or logging is caught and printed, so the flag update and
                // tracking below still run.
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad  Fan is loaded and ready to be displayed!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Set only after a successful load; together with the non-null ad in ConfigAds
                // this is what showNativeAdExit requires.
                ConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, "exit")
            }

            override fun onAdClicked(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan clicked!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, "exit")
            }

            override fun onLoggingImpression(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan impression logged!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, "exit")
            }

            override fun onMediaDownloaded(ad: Ad) {
                // Media download only sends the analytics debug event; no TrackingManager status
                // exists for it here.
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan finished downloading all assets."
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Reads the ad back from ConfigAds, so the listener is attached to the instance just
        // stored there and onError can clear that same field.
        ConfigAds.getInstance().mFanNativeAdExit?.loadAd(
            ConfigAds.getInstance().mFanNativeAdExit?.buildLoadAdConfig()
                ?.withAdListener(nativeAdListener)?.build()
        )
    }

    /**
     * Loads a fresh ad for an activity or dialog and binds it as soon as it loads via inflateAd.
     * The NativeAd is held only in a local captured by the listener, not in ConfigAds, so
     * showNativeAdExit never sees it. On error the activity's native_ads FrameLayout is looked up
     * and handed to listener.onAdBannerFailed.
     */
    fun loadNativeFan(
        activity: Activity, dialog: Dialog?, idAds: String, listener: AdsEventListener? = null
    ) {
        val nativeAd = NativeAd(activity, idAds)

        val nativeAdListener = object : NativeAdListener {
            override fun onError(ad: Ad, adError: AdError) {
               LoggerAds.e("Native ad Fan failed to load: " + adError.errorMessage + "\n " + adError)

                val bannerContainer = activity.findViewById<FrameLayout>(R.id.native_ads)
                listener?.onAdBannerFailed(bannerContainer)
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, screen)
            }

            override fun onAdLoaded(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan is loaded and ready to be displayed!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Binds only the ad this listener was created for; a callback for any other ad
                // returns after the analytics log, skipping inflateAd and the LOADED event.
                if (nativeAd != ad) {
                    return
                }
                inflateAd(nativeAd ,activity , dialog)
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, screen)
            }

            override fun onAdClicked(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan clicked!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, screen)
            }

            override fun onLoggingImpression(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan impression logged!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, screen)
            }

            override fun onMediaDownloaded(ad: Ad) {
               // Only logs locally, unlike the exit preload, which also sends an analytics event
               // for this callback.
               LoggerAds.e("Native ad Fan finished downloading all assets.")
            }
        }

        // load the ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())

    }

    /**
     * Loads an ad into the given view and also publishes it as the shared exit ad. On load it
     * stores the ad in ConfigAds and sets mAdFanViewExitAppLoaded, so showNativeAdExit can reuse
     * it later with the exit layout.
     */
    fun loadNativeFanFragment(
        view: View,
        activity: Activity,
        idAds: String,
        listener: AdsEventListener? = null,
        layoutType: AdsLayoutType
    ) {
        // Clearing the flag before destroying keeps showNativeAdExit from binding the destroyed
        // ad, which stays referenced in ConfigAds until onAdLoaded here replaces it.
        ConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        if (ConfigAds.getInstance().mFanNativeAdExit != null) {
            ConfigAds.getInstance().mFanNativeAdExit?.destroy() // Destroy any existing native ad
        }
        val nativeAd = NativeAd(activity, idAds)

        val nativeAdListener = object : NativeAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, screen)
                LoggerAds.e("Native ad Fan failed to load: " + adError.errorMessage)

                val bannerContainer = activity.findViewById<FrameLayout>(R.id.native_ads)
                // Receives the activity's native_ads container, not the passed view, so the caller
                // handles failure at activity level.
                listener?.onAdBannerFailed(bannerContainer)
            }

            override fun onAdLoaded(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan is loaded and ready to be displayed!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // LOADED is tracked before the identity check below, whereas loadNativeFan tracks
                // it only after binding.
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, screen)
                if (nativeAd != ad) {
                    return
                }
                // Flag and stored ad are set before binding, so a later showNativeAdExit can
                // rebind this same instance into another view.
                ConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                ConfigAds.getInstance().mFanNativeAdExit = nativeAd

                //hide shimmer view
                val shimmerViewContainer = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                shimmerViewContainer?.stopShimmer()
                shimmerViewContainer?.visibility = View.GONE

                // inflateAdFragment unregisters the ad first, so rebinding the shared instance
                // elsewhere moves click and impression tracking to the newest views.
                inflateAdFragment(nativeAd, activity, view, layoutType)

                // Success is signalled with a null argument; callers receive no ad object through
                // the listener.
                listener?.onAdLoadSuccess(null)
            }

            override fun onAdClicked(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan clicked!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, screen)
            }

            override fun onLoggingImpression(ad: Ad) {
                val buffer = StringBuffer()
                val error = "[" + "" + ":" + 0 + "]".toString()
                val method = "Native ad Fan impression logged!"
                buffer.setLength(0)
                buffer.appendLine("$error $method")
                val innerMessage = buffer.toString()
                val result = "$innerMessage"
                try {
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(MyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", result)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, screen)
            }

            override fun onMediaDownloaded(ad: Ad) {
                LoggerAds.e("Native ad Fan finished downloading all assets.")
            }
        }

        // load the ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
    }

    /**
     * Shows the preloaded exit ad only when ConfigAds holds one and its loaded flag is set;
     * otherwise it runs function so the caller can proceed without an ad. With a ready ad and a
     * null view nothing happens, and function is not called either.
     */
    fun showNativeAdExit(view: View?, activity: Activity, function: (() -> Unit)?) {
        if (ConfigAds.getInstance().mFanNativeAdExit != null && ConfigAds.getInstance().mAdFanViewExitAppLoaded) {
            if (view != null) {
                inflateAdFragment(ConfigAds.getInstance().mFanNativeAdExit, activity, view, AdsLayoutType.EXIT_LAYOUT)
            }
        } else {
            function?.invoke()
        }
    }

}
