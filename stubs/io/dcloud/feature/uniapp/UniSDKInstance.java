// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the page instance that modules and components
// run in. Events that the plug-ins fire are handed to the host, which prints them.
package io.dcloud.feature.uniapp;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.Map;

public class UniSDKInstance {
    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A local path becomes a file: Uri; a Uri that has a scheme stays as it is.
     */
    public Uri rewriteUri(Uri uri, String type) {
        if (uri.getScheme() != null) {
            return uri;
        }
        return Uri.fromFile(new File(uri.getPath()).getAbsoluteFile());
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        onEvent(eventName, params);
    }

    /**
     * Receives the events that a component fires.
     */
    public void fireEvent(String component, String type, Map<String, Object> params) {
        onEvent(component + "." + type, params);
    }

    /**
     * Hands an event to the host, which prints it.
     */
    protected void onEvent(String event, Map<String, Object> params) {
        System.out.println("event " + event + " " + JSON.toJSONString(params));
    }
}
