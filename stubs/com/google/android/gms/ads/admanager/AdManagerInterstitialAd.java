// Stand-in for Google Mobile Ads (play-services-ads is not served at a version that fits): only the
// members the app calls. Every load answers "no fill" unless a test sets MobileAds.fillForTests.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    protected AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        deliver(callback, new AdManagerInterstitialAd(adUnitId));
    }
}
