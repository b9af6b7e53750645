// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: a request for an ad of a spot.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    private final String mSpotId;

    public InneractiveAdRequest(String spotId) {
        mSpotId = spotId;
    }

    public String getSpotId() {
        return mSpotId;
    }
}
