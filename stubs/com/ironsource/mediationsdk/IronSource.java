// Stand-in for the ironSource mediation SDK (its 7.x API is not served): only the members the app
// calls. Every load answers "no fill" unless a test sets IronSource.fillForTests.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import java.util.ArrayList;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER, REWARDED_VIDEO }

    /** When true, loads deliver a blank ad whose show and close run the callbacks. */
    public static boolean fillForTests = false;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A blank ad earns nothing; the impression is still reported. */
    private static void reportImpression(String adUnit) {
        for (ImpressionDataListener l : new ArrayList<>(impressionListeners)) {
            l.onImpressionSuccess(new ImpressionData(0.0, "ironSource", adUnit, null));
        }
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    /** Starting the rewarded unit loads a video, as the SDK does on init. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        // Unlike the SDK, which registers the app key and prepares every listed unit, this stub
        // ignores the key and only reacts to a rewarded-video unit, by reporting availability.
        for (AD_UNIT unit : adUnits) {
            if (unit != AD_UNIT.REWARDED_VIDEO) continue;
            post(() -> {
                rewardedVideoAvailable = fillForTests;
                if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(fillForTests);
            });
        }
    }

    /**
     * The empty body ignores the flag, unlike the SDK, which uses it to follow connectivity
     * changes.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        if (!impressionListeners.contains(listener)) impressionListeners.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = fillForTests;
            InterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (fillForTests) listener.onInterstitialAdReady();
            else listener.onInterstitialAdLoadFailed(noFill());
        });
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            if (listener != null) listener.onInterstitialAdShowFailed(noFill());
            return;
        }
        interstitialReady = false;
        if (listener != null) {
            // No screen is shown: open, success and impression fire during this call and close on
            // the next main-thread turn, unlike the SDK, where close waits for the user to dismiss
            // the ad.
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            reportImpression("Interstitial");
            post(listener::onInterstitialAdClosed);
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.getBannerListener() == null) return;
            if (fillForTests) banner.getBannerListener().onBannerAdLoaded();
            else banner.getBannerListener().onBannerAdLoadFailed(noFill());
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.setBannerListener(null);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (!rewardedVideoAvailable) {
            if (listener != null) listener.onRewardedVideoAdShowFailed(noFill());
            return;
        }
        rewardedVideoAvailable = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            reportImpression("Rewarded Video");
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
            post(listener::onRewardedVideoAdClosed);
        }
    }
}
