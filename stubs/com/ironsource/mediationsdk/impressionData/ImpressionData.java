// Stand-in for the ironSource mediation SDK (its 7.x API is not served): only the members the app
// calls. Every load answers "no fill" unless a test sets IronSource.fillForTests.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final Double revenue;
    private final String adNetwork, adUnit, placement;

    public ImpressionData(Double revenue, String adNetwork, String adUnit, String placement) {
        this.revenue = revenue;
        this.adNetwork = adNetwork;
        this.adUnit = adUnit;
        this.placement = placement;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getPlacement() {
        return placement;
    }
}
