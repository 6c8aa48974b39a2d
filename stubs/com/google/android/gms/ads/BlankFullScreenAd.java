// Stand-in for Google Mobile Ads (play-services-ads is not served at a version that fits): only the
// members the app calls. Every load answers "no fill" unless a test sets MobileAds.fillForTests.
package com.google.android.gms.ads;

/** Common part of the stand-in full-screen formats: a blank ad with its callbacks. */
public abstract class BlankFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected BlankFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Hands a blank ad, or "no fill", to the callback on the main thread. */
    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        MobileAds.post(() -> {
            if (MobileAds.fillForTests) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    /** Shown and impression at once, then the dismiss on the main thread's next turn. */
    protected void showBlank(Runnable onShown) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onShown != null) onShown.run();
        MobileAds.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }
}
