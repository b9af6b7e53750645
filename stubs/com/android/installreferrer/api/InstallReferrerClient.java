// Stand-in for the Play Install Referrer library (com.android.installreferrer.api), which asks the Play Store app:
// it answers for this app's install on this device. Install version and time come from the app's package
// info; the referrer and its click time (seconds) from the system properties install.referrer and
// install.referrer.clickTime (empty and 0 when not set). Listeners are called on the main thread.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {
    public interface InstallReferrerResponse {
        int OK = 0;
    }

    private final Context mContext;
    private boolean mReady;

    private InstallReferrerClient(Context context) {
        mContext = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public ReferrerDetails getInstallReferrer() throws Exception {
        if (!mReady) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        return new ReferrerDetails(System.getProperty("install.referrer", ""),
                Long.getLong("install.referrer.clickTime", 0), info.firstInstallTime / 1000, info.versionName);
    }

    public void endConnection() {
        mReady = false;
    }

    public static final class Builder {
        private final Context mContext;

        private Builder(Context context) {
            mContext = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(mContext);
        }
    }
}
