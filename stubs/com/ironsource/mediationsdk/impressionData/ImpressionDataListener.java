// Stand-in for the ironSource mediation SDK (its 7.x API is not served): only the members the app
// calls. Every load answers "no fill" unless a test sets IronSource.fillForTests.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
