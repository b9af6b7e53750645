package com.gui.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.gui.facebook.callbacks.GetUserCallback;
import com.gui.facebook.entities.ResultCode;
import com.gui.facebook.entities.User;
import com.gui.facebook.request.UserRequest;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * Gives the script login, logout and login-status calls, all based on the SDK's current access
 * token. handleLogin fetches the profile at once if a valid token exists. Otherwise it starts the
 * login flow through a LoginButton bound to the shared CallbackManager. onActivityResult feeds
 * that manager, and a successful login issues the same user request. The request reports back
 * through the IGetUserResponse interface to onCompleted. onCompleted answers the callback that
 * handleLogin stored in mCallback.
 */
public class LoginModule extends UniModule implements GetUserCallback.IGetUserResponse {
    private static final String TAG = "LoginModule";

    /**
     * The callback from the most recent handleLogin. The profile result arrives through
     * onCompleted rather than a closure, so it has to be kept here. A second handleLogin before
     * the first finishes replaces it.
     */
    private UniJSCallback mCallback = null;

    @UniJSMethod(uiThread = true)
    public void logout(final UniJSCallback callback) {
        if (AccessToken.getCurrentAccessToken() != null) {
            // Sends an asynchronous DELETE to /me/permissions/ to revoke the app's granted
            // permissions. The result is handled when the request completes.
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/permissions/",
                    null,
                    HttpMethod.DELETE,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            // Logs out locally whatever the response, so the stored token is
                            // cleared even when revocation failed.
                            LoginManager.getInstance().logOut();
                            if (callback != null) {
                                Log.e(TAG, "aa: " + response.getRawResponse());
                                // Only a raw body exactly equal to {"success":true} counts as
                                // success. Anything else, including no body, reports false.
                                if (
                                        response.getRawResponse() != null &&
                                                !response.getRawResponse().equals("null") &&
                                                response.getRawResponse().equals("{\"success\":true}")
                                ) {
                                    callback.invoke(true);
                                } else {
                                    callback.invoke(false);
                                }
                            }
                        }
                    }
            ).executeAsync();
        } else {
            // With no current token there is nothing to revoke, so logout reports success at once.
            if (callback != null) {
                callback.invoke(true);
            }
        }
    }


    @UniJSMethod(uiThread = true)
    public void isLogin(UniJSCallback callback) {
        // A token that exists but has expired counts as logged out.
        boolean isLogin = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
        if (callback != null) {
            if (isLogin) {
                callback.invoke(true);
            } else {
                callback.invoke(false);
            }
        }
    }


    @UniJSMethod(uiThread = true)
    public void handleLogin(final UniJSCallback callback) {
        mCallback = callback;
        // The login UI needs an Activity context. Without one the call fails with code 1002 before
        // any token check.
        if (!(mUniSDKInstance.getContext() instanceof Activity)) {
            doCallback(callback, 1002, "Error, please try again later.");
            return;
        }
        boolean isLogin = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
        if (isLogin) {
            // A valid token skips the login UI. The profile request answers through onCompleted
            // using mCallback.
            UserRequest.makeUserRequest(new GetUserCallback(LoginModule.this).getCallback());
        } else {
            // The button is never shown. It is built only so that performClick starts the login
            // flow, asking for the email permission.
            LoginButton loginButton = new LoginButton(mUniSDKInstance.getContext());
            loginButton.setPermissions("email");
            loginButton.performClick();
            // The login outcome reaches this listener through the shared CallbackManager once
            // onActivityResult passes it the result.
            loginButton.registerCallback(FbAppProxy.facebookAppProxy.callbackManager, new FacebookCallback<LoginResult>() {
                // After a successful login, fetches the profile the same way as the
                // already-logged-in path.
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.e(TAG, "==== onSuccess ====");
                    UserRequest.makeUserRequest(new GetUserCallback(LoginModule.this).getCallback());
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "==== onCancel ====");
                    doCallback(callback, ResultCode.CANCEL_CODE, "");
                }

                @Override
                public void onError(FacebookException exception) {
                    Log.e(TAG, "==== onError ====");
                    doCallback(callback, ResultCode.FAILURE_CODE, exception.getMessage());
                }
            });
        }
    }


    /**
     * Sends {code, msg} to the script, leaving msg out when it is null. A null callback makes this
     * a no-op.
     */
    private void doCallback(UniJSCallback callback, int code, String msg) {
        if (callback != null) {
            if (!("" + code).equals("")) {
                JSONObject res = new JSONObject();
                res.put("code", code);
                if (msg != null) {
                    res.put("msg", msg);
                }
                callback.invoke(res);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the shared manager. This delivers the login outcome to the
        // listener registered in handleLogin.
        FbAppProxy.facebookAppProxy.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompleted(User user) {
        Log.e(TAG, "==== onCompleted ====");
        if (mCallback != null) {
            JSONObject res = new JSONObject();
            res.put("email", user.getEmail());
            res.put("token", AccessToken.getCurrentAccessToken().getToken());
            res.put("name", user.getName());
            res.put("id", user.getId());
            res.put("picture", user.getPicture());
            // The profile is serialized to a JSON string and sent as the msg field. The script
            // therefore receives {code, msg} with JSON text in msg, not a nested object.
            doCallback(mCallback, ResultCode.SUCCESS_CODE, res.toJSONString());
        }
    }
}
