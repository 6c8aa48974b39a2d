// Stand-in for the ironSource mediation SDK (its 7.x API is not served): only the members the app
// calls. Every load answers "no fill" unless a test sets IronSource.fillForTests.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoaded();
    void onBannerAdLoadFailed(IronSourceError error);
    void onBannerAdClicked();
    void onBannerAdScreenPresented();
    void onBannerAdScreenDismissed();
    void onBannerAdLeftApplication();
}
