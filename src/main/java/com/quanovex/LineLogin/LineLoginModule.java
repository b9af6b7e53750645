/*
 * Bridges LINE login to a Weex JS page. login reads the channel ID from the app's manifest
 * meta-data, then verifies any stored token on a background thread. If the token verifies, the
 * profile and token go straight to the callback; otherwise the LINE login activity is started and
 * onActivityResult delivers the outcome to the same callback. The LineApiClient and the channel ID
 * are static, so they are shared by every module instance in the process. Replies are JSON: the
 * number 0 for success, 1 for cancel, and the strings "-1" and "-2" for a missing channel ID and
 * for other failures.
 */
package com.quanovex.LineLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Arrays;
import java.util.List;

public class LineLoginModule extends WXModule {

    /**
     * Holds the callback of the most recent login call; onActivityResult answers through it, so a
     * second login before the result arrives takes over the reply.
     */
    private JSCallback _jSCallback;

    /**
     * Built once on first use and reused after that; later changes to LINE_CHANNEL_ID do not reach
     * an already built client.
     */
    private static LineApiClient lineApiClient;

    /**
     * onActivityResult handles only results that carry this request code and ignores all others.
     */
    public static int REQUEST_CODE = 1000;

    /**
     * Reset at the start of each login from the manifest, and read by getLineApiClient and when
     * the login intent is built.
     */
    private static String LINE_CHANNEL_ID;


    @JSMethod(uiThread = true)
    public void login(final JSCallback jSCallback) {
        _jSCallback = jSCallback;

        LINE_CHANNEL_ID = getchannelid();

        JSONObject data = new JSONObject();
        // getchannelid returns "" when the lookup fails, and TextUtils.isEmpty treats that as
        // missing, so an app without the meta-data key gets "-1" here and nothing more happens.
        if (TextUtils.isEmpty(LINE_CHANNEL_ID)) {
            data.put("code", "-1");
            data.put("msg", "Line 的频道channelId 不能为空!");
            jSCallback.invoke(data);
            return;
        }

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If the stored token still verifies, the profile is returned straight away and no
                // login screen is shown. The check goes over the network, so it runs off the UI
                // thread; the login screen is started back on it.
                boolean isLoggedIn = false;
                try {
                    // Any exception in this block is printed and the code falls through to
                    // starting the login screen instead of sending a reply.
                    LineApiResponse<Boolean> verifyToken = getLineApiClient(mWXSDKInstance.getContext()).verifyToken();
                    isLoggedIn = verifyToken.isSuccess();
                    if (isLoggedIn) {
                        String token = getLineApiClient(mWXSDKInstance.getContext()).getCurrentAccessToken().getResponseData().getTokenString();
                        LineApiResponse<LineProfile> profile = getLineApiClient(mWXSDKInstance.getContext()).getProfile();
                        LineProfile lineProfile = profile.getResponseData();

                        JSONObject jsonObject = new JSONObject();

                        // Each profile field is sent as "" when it is empty, so a success reply
                        // always carries all five keys.
                        if (!TextUtils.isEmpty(lineProfile.getDisplayName())) {
                            jsonObject.put("display_name", lineProfile.getDisplayName());
                        } else {
                            jsonObject.put("display_name", "");
                        }

                        if (!TextUtils.isEmpty(lineProfile.getStatusMessage())) {
                            jsonObject.put("status_message", lineProfile.getStatusMessage());
                        } else {
                            jsonObject.put("status_message", "");
                        }


                        if (!TextUtils.isEmpty(lineProfile.getUserId())) {
                            jsonObject.put("user_id", lineProfile.getUserId());
                        } else {
                            jsonObject.put("user_id", "");
                        }

                        // The picture URL object can be null, so it is tested before toString is
                        // called.
                        if (lineProfile.getPictureUrl() != null && !TextUtils.isEmpty(lineProfile.getPictureUrl().toString())) {
                            jsonObject.put("picture_url", lineProfile.getPictureUrl().toString());
                        } else {
                            jsonObject.put("picture_url", "");
                        }
                        if (!TextUtils.isEmpty(token)) {
                            jsonObject.put("accessToken", token);
                        } else {
                            jsonObject.put("accessToken", "");
                        }
                        jsonObject.put("code", 0);
                        jsonObject.put("msg", "授权成功");
                        _jSCallback.invoke(jsonObject);
                        // Returning here skips the login screen; without it the activity would
                        // still start after a successful reply.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Not logged in yet: start the LINE login activity with the profile scope.
                            List<Scope> scopeList = Arrays.asList(Scope.PROFILE);
                            LineAuthenticationParams authenticationParams =
                                    new LineAuthenticationParams.Builder().scopes(scopeList).build();

                            Intent loginIntent =
                                    LineLoginApi.getLoginIntent(mWXSDKInstance.getContext(), LINE_CHANNEL_ID, authenticationParams);
                            ((Activity) mWXSDKInstance.getContext()).startActivityForResult(loginIntent, REQUEST_CODE);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }


    /**
     * Builds the shared client lazily, using whatever LINE_CHANNEL_ID holds on the first call,
     * whether that call comes from login or from logout.
     */
    public static LineApiClient getLineApiClient(final Context context) {
        if (lineApiClient == null) {
            lineApiClient = new LineApiClientBuilder(context, LINE_CHANNEL_ID).build();
        }
        return lineApiClient;
    }


    /**
     * Receives the result of the login activity that login started, and builds the same reply keys
     * as the stored-token path so that JS can read both replies the same way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            JSONObject reply = new JSONObject();
            switch (result.getResponseCode()) {
                case SUCCESS:
                    // Login successful
                    String accessToken = result.getLineCredential().getAccessToken().getTokenString();

                    if (!TextUtils.isEmpty(result.getLineProfile().getDisplayName())) {
                        reply.put("display_name", result.getLineProfile().getDisplayName());
                    } else {
                        reply.put("display_name", "");
                    }

                    if (!TextUtils.isEmpty(result.getLineProfile().getStatusMessage())) {
                        reply.put("status_message", result.getLineProfile().getStatusMessage());
                    } else {
                        reply.put("status_message", "");
                    }


                    if (!TextUtils.isEmpty(result.getLineProfile().getUserId())) {
                        reply.put("user_id", result.getLineProfile().getUserId());
                    } else {
                        reply.put("user_id", "");
                    }

                    if (result.getLineProfile().getPictureUrl() != null
                            && !TextUtils.isEmpty(result.getLineProfile().getPictureUrl().toString())) {
                        reply.put("picture_url", result.getLineProfile().getPictureUrl().toString());
                    } else {
                        reply.put("picture_url", "");
                    }

                    if (!TextUtils.isEmpty(accessToken)) {
                        reply.put("accessToken", accessToken);
                    } else {
                        reply.put("accessToken", "");
                    }
                    reply.put("code", 0);
                    reply.put("msg", "授权成功");
                    _jSCallback.invoke(reply);
                    break;


                // A cancel replies with the number 1 and also writes to the Android error log
                // under the tag "ERROR".
                case CANCEL:
                    reply.put("code", 1);
                    reply.put("msg", "用户取消授权");

                    _jSCallback.invoke(reply);
                    Log.e("ERROR", "LINE Login Canceled by user.");
                    break;

                // Any other response code replies with the string "-2" and puts the SDK's error
                // data, as text, in errormsg.
                default:
                    reply.put("code", "-2");
                    reply.put("msg", "授权失败");
                    reply.put("errormsg", result.getErrorData().toString());

                    _jSCallback.invoke(reply);

            }
        }
    }


    /**
     * Runs the client's logout off the UI thread and sends nothing back to JS, so any failure
     * stays unreported.
     */
    @JSMethod(uiThread = true)
    public void logout() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                getLineApiClient(mWXSDKInstance.getContext()).logout();

            }
        });


    }

    /**
     * 获取linechannelid
     */
    private String getchannelid() {
        // Returns "" when the package lookup fails or the app has no channel ID meta-data, and
        // login() then reports it as missing.
        String channelid = "";
        try {
            ApplicationInfo appInfo = mWXSDKInstance.getContext().getPackageManager().getApplicationInfo(mWXSDKInstance.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null && appInfo.metaData.get("LineSDKConfig:ChannelID") != null) {

                    // Concatenating with "" turns the stored value into text whatever its type;
                    // for example, an integer 1234567890 becomes "1234567890".
                    channelid = appInfo.metaData.get("LineSDKConfig:ChannelID") + "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return channelid;
    }

}
