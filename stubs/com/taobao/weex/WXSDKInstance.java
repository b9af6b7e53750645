// Stand-in for the Weex host (com.taobao.weex): the page instance that a module runs in.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context mContext;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
