// Stand-in for the Play Install Referrer library (com.android.installreferrer.api), which asks the Play Store app:
// the details of this app's install.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String mInstallReferrer;
    private final long mReferrerClickTimestampSeconds;
    private final long mInstallBeginTimestampSeconds;
    private final String mInstallVersion;

    ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds, String installVersion) {
        mInstallReferrer = installReferrer;
        mReferrerClickTimestampSeconds = referrerClickTimestampSeconds;
        mInstallBeginTimestampSeconds = installBeginTimestampSeconds;
        mInstallVersion = installVersion;
    }

    public String getInstallReferrer() {
        return mInstallReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return mReferrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return mInstallBeginTimestampSeconds;
    }

    public String getInstallVersion() {
        return mInstallVersion;
    }

    /** Whether the app was launched as a Google Play Instant experience: never here. */
    public boolean getGooglePlayInstantParam() {
        return false;
    }
}
