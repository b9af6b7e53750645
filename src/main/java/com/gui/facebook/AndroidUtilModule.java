/*
 * Exposes two script-callable helpers to the uni-app bridge. One writes a message to the error log
 * between two banner lines. The other computes the key hash of each certificate that signed the
 * app: a SHA digest, Base64-encoded. Each hash goes back to the script as a JSON object with a
 * code and a keyHash. Any failure along the way returns a failure code and a message instead.
 */
package com.gui.facebook;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gui.facebook.entities.ResultCode;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.security.MessageDigest;

public class AndroidUtilModule extends UniModule {
    private static final String TAG = "AndroidUtilModule";


    /**
     * Because uiThread is false, the bridge may run this off the main thread. That is fine here,
     * since the method only logs.
     */
    @UniJSMethod(uiThread = false)
    public void logError(String msg) {
        Log.e(TAG, "=======================================");
        Log.e(TAG, "=====: " + msg);
        Log.e(TAG, "=======================================");
    }

    @UniJSMethod(uiThread = false)
    public void loadKeyHash(UniJSCallback uniJSCallback) {
        Log.e(TAG, "packageName: " + mUniSDKInstance.getContext().getPackageName());
        PackageInfo info;
        try {
            // With GET_SIGNATURES the returned info.signatures is filled. A package that cannot be
            // found throws, and the catch block below reports that.
            info = mUniSDKInstance.getContext().getPackageManager().getPackageInfo(
                    mUniSDKInstance.getContext().getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            // The callback is invoked once per signature, so an app signed by several certificates
            // sends several results for one call.
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // The standard "SHA" algorithm name gives SHA-1, a 20-byte digest that Base64
                // encodes to 28 characters, padding included.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e(TAG, "*****KeyHash: " + keyHash);
                if (uniJSCallback != null) {
                    JSONObject res = new JSONObject();
                    res.put("code", ResultCode.SUCCESS_CODE);
                    // Base64.DEFAULT appends a line break to the encoded text, and trim removes it
                    // before the hash is returned.
                    res.put("keyHash", keyHash.trim());
                    uniJSCallback.invoke(res);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing package or digest algorithm, is reported with
            // FAILURE_CODE and a fixed message instead of a hash.
            e.printStackTrace();
            if (uniJSCallback != null) {
                JSONObject res = new JSONObject();
                res.put("code", ResultCode.FAILURE_CODE);
                res.put("msg", "出错了，无法获取KeyHash");
                uniJSCallback.invoke(res);
            }
        }
    }
}
