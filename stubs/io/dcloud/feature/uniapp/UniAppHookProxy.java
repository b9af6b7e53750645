// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the app hook that the host runs at start.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
