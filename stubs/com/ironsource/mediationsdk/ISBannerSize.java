// Stand-in for the ironSource mediation SDK (its 7.x API is not served): only the members the app
// calls. Every load answers "no fill" unless a test sets IronSource.fillForTests.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
