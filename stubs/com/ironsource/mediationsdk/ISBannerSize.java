// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: the size of a banner.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE");
    public static final ISBannerSize RECTANGLE = new ISBannerSize("RECTANGLE");
    public static final ISBannerSize SMART = new ISBannerSize("SMART");

    private final String mDescription;

    private ISBannerSize(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
