// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the share dialog. show opens
// the share screen for a result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE, callback,
                data -> new Sharer.Result());
    }

    public void show(ShareContent content) {
        Intent intent = new Intent("com.facebook.SHARE");
        content.putExtras(intent);
        mActivity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
    }
}
