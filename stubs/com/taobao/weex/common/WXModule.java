// Stand-in for the Weex host (com.taobao.weex): the base of a module. The host sets mWXSDKInstance and
// forwards the Activity's results.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
