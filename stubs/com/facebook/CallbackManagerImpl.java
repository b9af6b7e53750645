// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the CallbackManager. An answer
// with the extra "error" fails with that message; otherwise RESULT_OK succeeds and anything else cancels.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xFB00;
    public static final int SHARE_REQUEST_CODE = 0xFB01;

    private final Map<Integer, Callback> mCallbacks = new HashMap<>();

    private interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * @param success makes the result of a successful answer
     */
    public <T> void registerCallback(int requestCode, FacebookCallback<T> callback, Function<Intent, T> success) {
        mCallbacks.put(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(success.apply(data));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = mCallbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
