// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the base of a plug-in module. The host sets
// mUniSDKInstance and forwards the Activity's results and lifecycle.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }
}
