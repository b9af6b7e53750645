// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the profile of a LINE user.
package com.linecorp.linesdk;

import android.net.Uri;

public class LineProfile {
    private final String mUserId;
    private final String mDisplayName;
    private final Uri mPictureUrl;
    private final String mStatusMessage;

    public LineProfile(String userId, String displayName, Uri pictureUrl, String statusMessage) {
        mUserId = userId;
        mDisplayName = displayName;
        mPictureUrl = pictureUrl;
        mStatusMessage = statusMessage;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPictureUrl() {
        return mPictureUrl;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }
}
