// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the login button. A click
// opens the login screen for a result. Its answer carries the account that signed in: the extras id,
// name, email, picture, token and expires (milliseconds since the epoch; none: it does not expire).
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginButton extends Button {
    private final Set<String> mPermissions = new LinkedHashSet<>(Arrays.asList("public_profile"));

    public LoginButton(Context context) {
        super(context);
        setText("Log in with Facebook");
        setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent("com.facebook.LOGIN").putExtra("permissions", String.join(",", mPermissions)),
                CallbackManagerImpl.LOGIN_REQUEST_CODE));
    }

    public void setPermissions(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE, callback, data -> {
            AccessToken token = new AccessToken(data.getStringExtra("token"),
                    data.getLongExtra("expires", Long.MAX_VALUE), data.getExtras(), mPermissions);
            AccessToken.setCurrentAccessToken(token);
            return new LoginResult(token);
        });
    }
}
