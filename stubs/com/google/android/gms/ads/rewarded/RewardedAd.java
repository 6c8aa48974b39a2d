// Stand-in for Google Mobile Ads (play-services-ads is not served at a version that fits): only the
// members the app calls. Every load answers "no fill" unless a test sets MobileAds.fillForTests.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends BlankFullScreenAd {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showBlank(() -> listener.onUserEarnedReward(new RewardItem(1, "")));
    }
}
