// Stand-in for the Play Install Referrer library (com.android.installreferrer.api), which asks the Play Store app:
// told when the connection is set up or lost.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
