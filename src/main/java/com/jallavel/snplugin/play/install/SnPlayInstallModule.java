/*
 * Exposes the Play Install Referrer client to uni-app JavaScript through three callback methods
 * that share one InstallReferrerClient field. startConnect builds and connects the client,
 * getInstallReferrer reads the install details from it, and endConnect releases it and clears the
 * field. Every reply is a JSON object with a "code" key, plus "msg" or "data". Callers should wait
 * for startConnect's callback before querying, since getInstallReferrer only checks that a client
 * exists, not that it is ready.
 */
package com.jallavel.snplugin.play.install;

import com.alibaba.fastjson.JSONObject;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class SnPlayInstallModule extends UniModule {
    /**
     * Null until startConnect runs and set back to null by endConnect; each method branches on it.
     */
    InstallReferrerClient referrerClient;

    @UniJSMethod
    public void startConnect(UniJSCallback callback) {
        // A ready client is kept, and the reply is code -1 with "connected.", so -1 alone does not
        // mean failure here.
        if (referrerClient != null && referrerClient.isReady()) {
            callback.invoke(new JSONObject() {{
                put("code", -1);
                put("msg", "connected.");
            }});
            return;
        }

        // A client that is still connecting or was disconnected is ended before it is replaced.
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
        referrerClient = InstallReferrerClient.newBuilder(mUniSDKInstance.getContext()).build();

        // Both listener methods invoke the same callback, so it can report -1 after setup has
        // already reported a code.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                callback.invoke(new JSONObject() {{
                    put("code", responseCode);
                }});
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                callback.invoke(new JSONObject() {{
                    put("code", -1);
                }});
            }
        });
    }

    @UniJSMethod
    public void getInstallReferrer(UniJSCallback callback) {
        if (referrerClient != null) {
            try {
                // Any exception from the query becomes code -1, with its message under "data"
                // rather than "msg".
                ReferrerDetails response = referrerClient.getInstallReferrer();

                String referrerUrl = response.getInstallReferrer();
                String installVersion = response.getInstallVersion();
                // Both timestamps are seconds and are passed on unconverted.
                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                long appInstallTime = response.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                JSONObject data = new JSONObject();
                data.put("referrerUrl", referrerUrl);
                data.put("referrerClickTime", referrerClickTime);
                data.put("appInstallTime", appInstallTime);
                data.put("instantExperienceLaunched", instantExperienceLaunched);
                data.put("installVersion", installVersion);

                callback.invoke(new JSONObject() {{
                    put("code", 0);
                    put("data", data);
                }});
            } catch (Exception e) {
                callback.invoke(new JSONObject() {{
                    put("code", -1);
                    put("data", e.getMessage());
                }});
            }
        } else {
            callback.invoke(new JSONObject() {{
                put("code", -1);
                put("msg", "unconnected. please startConnect");
            }});
        }
    }

    @UniJSMethod
    public void endConnect(UniJSCallback callback) {
        if (referrerClient != null) {
            referrerClient.endConnection();
            // Clearing the field makes a later query report "unconnected", and lets startConnect
            // build a new client.
            referrerClient = null;
        }

        callback.invoke(new JSONObject() {{
            put("code", 0);
            put("msg", "endConnect");
        }});
    }


}
