/*
 * Shares a link, a local image or a local video through the SDK's share dialog, driven by a JSON
 * request from the script. handleShare checks for an Activity and creates a fresh ShareDialog. It
 * registers that dialog on the shared CallbackManager with a wrapper holding this request's script
 * callback, then dispatches on shareType. Each share helper validates its input, builds the
 * matching content and shows the dialog. Problems found before the dialog opens are reported
 * straight through doCallback. The user's final outcome arrives later through the wrapper, after
 * onActivityResult forwards the activity result to the manager.
 */
package com.gui.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.gui.facebook.entities.ResultCode;
import com.gui.facebook.entities.ShareType;
import com.gui.facebook.utils.Utils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ShareModule extends UniModule {
    private static final String TAG = "ShareModule";
    /**
     * Recreated on every handleShare call, so each dialog's registered callback belongs to the
     * request that opened it.
     */
    public ShareDialog shareDialog;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @UniJSMethod(uiThread = true)
    public void handleShare(JSONObject jsonObject, UniJSCallback callback) {
        Log.e(TAG, "***  do share  ***");
        Log.e(TAG, "**** JSONObject: " + jsonObject);
        if (!(mUniSDKInstance.getContext() instanceof Activity)) {
            doCallback(callback, ResultCode.SHARE_FAILURE_NOT_ACTIVITY, "Error, please try again later.");
            return;
        }
        // The cast is safe because of the Activity check just above.
        shareDialog = new ShareDialog((Activity) mUniSDKInstance.getContext());
        // myFacebookCallback turns the dialog's success, cancel or error into a code for this
        // request's script callback.
        shareDialog.registerCallback(FbAppProxy.facebookAppProxy.callbackManager, new myFacebookCallback(callback));

        // shareType 0 ： 分享链接   1：分享本地图片  2：分享网络图片    3：分享视频
        try {
            // fastjson's getIntValue yields 0 when the key is absent. A null request object throws
            // here and is reported by the catch below.
            int shareType = jsonObject.getIntValue("shareType");
            if (shareType == ShareType.SHARE_URL) {
                shareUrl(jsonObject, callback);
            } else if (shareType == ShareType.SHARE_LOCAL_IMG) {
                shareImgByLocal(jsonObject, callback);
            } else if (shareType == ShareType.SHARE_NET_IMG) {
                Log.e(TAG, "分享网络图片功能正在加急开发中...");
                doCallback(callback, ResultCode.SHARE_FAILURE_OTHER, "分享网络图片功能正在开发中...");
                Toast.makeText(mUniSDKInstance.getContext(), "分享网络图片功能正在开发中...", Toast.LENGTH_SHORT).show();
            } else if (shareType == ShareType.SHARE_VIDEO) {
                shareVideo(jsonObject, callback);
            } else {
                // Any shareType not matched above ends here with SHARE_FAILURE_UNKNOWN_TYPE.
                doCallback(callback, ResultCode.SHARE_FAILURE_UNKNOWN_TYPE, "Wrong sharing parameters");
            }
        } catch (Exception e) {
            // Exceptions from the helpers, such as content builders rejecting input, are also
            // reported as SHARE_FAILURE_OTHER.
            e.printStackTrace();
            doCallback(callback, ResultCode.SHARE_FAILURE_OTHER, "Wrong sharing parameters");
        }
    }


    private void shareImgByNet(JSONObject jsonObject, final UniJSCallback callback) {
        final String mImgPath = jsonObject.getString("shareImgPath");
        if (!TextUtils.isEmpty(mImgPath)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmapImg = Utils.getBitmap(mImgPath);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmapImg == null) {
                                doCallback(callback, ResultCode.SHARE_FAILURE_LOAD_IMG, "Picture loading failed");
                                Log.e(TAG, "======== 图片加载失败");
                            } else {
                                SharePhoto photo = new SharePhoto.Builder()
                                        .setBitmap(bitmapImg)
                                        .build();
                                SharePhotoContent content = new SharePhotoContent.Builder()
                                        .addPhoto(photo)
                                        .build();
                                if (ShareDialog.canShow(SharePhotoContent.class) && shareDialog != null) {
                                    shareDialog.show(content);
                                } else {
                                    doCallback(callback, ResultCode.SHARE_FAILURE_INIT_SHARE_DIALOG, "Error, please try again later.");
                                }
                            }
                        }
                    });
                }
            }).start();

        } else {
            doCallback(callback, ResultCode.SHARE_FAILURE_EMPTY_CONTENT, "Share link cannot be empty.");
        }
    }

    private void shareImgByLocal(JSONObject jsonObject, final UniJSCallback callback) {
        String imgPath = jsonObject.getString("shareImgPath");
        if (!TextUtils.isEmpty(imgPath)) {
            String tmpUri = mUniSDKInstance.rewriteUri(Uri.parse(imgPath), "file").toString();
            if (tmpUri.startsWith("file://")) {
                Bitmap bitmap = BitmapFactory.decodeFile(tmpUri.substring(7));
                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    // canShow reports whether the dialog can present photo content on this device.
                    // When it cannot, the request fails without opening anything.
                    if (ShareDialog.canShow(SharePhotoContent.class) && shareDialog != null) {
                        shareDialog.show(content);
                    } else {
                        doCallback(callback, ResultCode.SHARE_FAILURE_INIT_SHARE_DIALOG, "Error, please try again later.");
                    }
                } else {
                    doCallback(callback, ResultCode.SHARE_FAILURE_LOAD_IMG, "Picture loading failed");
                }
            } else {
                // Paths that do not rewrite to a file URI are rejected.
                doCallback(callback, ResultCode.SHARE_FAILURE_UN_LOCAL_IMG, "Only local pictures can be shared.");
            }
        } else {
            doCallback(callback, ResultCode.SHARE_FAILURE_EMPTY_CONTENT, "Share Image cannot be empty.");
        }
    }


    private void shareVideo(JSONObject jsonObject, final UniJSCallback callback) {
        String shareVideoPath = jsonObject.getString("shareVideoPath");
        if (!TextUtils.isEmpty(shareVideoPath)) {
            String tmpUri = mUniSDKInstance.rewriteUri(Uri.parse(shareVideoPath), "file").toString();
            if (tmpUri.startsWith("file://")) {
                ShareVideo video = new ShareVideo.Builder()
                        .setLocalUrl(mUniSDKInstance.rewriteUri(Uri.parse(shareVideoPath), "file"))
                        .build();
                ShareVideoContent content = new ShareVideoContent.Builder()
                        .setVideo(video)
                        .build();
                // Video content gets its own canShow check, separate from photos and links.
                if (ShareDialog.canShow(ShareVideoContent.class) && shareDialog != null) {
                    shareDialog.show(content);
                } else {
                    doCallback(callback, ResultCode.SHARE_FAILURE_INIT_SHARE_DIALOG, "Error, please try again later.");
                }
            } else {
                doCallback(callback, ResultCode.SHARE_FAILURE_UN_LOCAL_Video, "Only local video can be shared.");
            }
        } else {
            doCallback(callback, ResultCode.SHARE_FAILURE_EMPTY_CONTENT, "Share video cannot be empty.");
        }
    }


    private void shareUrl(JSONObject jsonObject, final UniJSCallback callback) {
        // shareQuote is optional. It is attached only when non-empty, while an empty shareUrl
        // fails the request.
        String shareUrl = jsonObject.getString("shareUrl");
        String strQuote = jsonObject.getString("shareQuote");
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl));
            if (!TextUtils.isEmpty(strQuote)) {
                builder.setQuote(strQuote);
            }
            ShareLinkContent content = builder.build();
            // The dialog null check matters only if this helper is called without handleShare
            // first creating the dialog.
            if (ShareDialog.canShow(ShareLinkContent.class) && shareDialog != null) {
                shareDialog.show(content);
            } else {
                doCallback(callback, ResultCode.SHARE_FAILURE_INIT_SHARE_DIALOG, "Error, please try again later.");
            }
        } else {
            doCallback(callback, ResultCode.SHARE_FAILURE_EMPTY_CONTENT, "Share link cannot be empty.");
        }
    }


    /**
     * Bound to one script callback. It maps the dialog's success to SUCCESS_CODE and cancel to
     * CANCEL_CODE, both with an empty message, and error to FAILURE_CODE with the exception's
     * message.
     */
    class myFacebookCallback implements FacebookCallback<Sharer.Result> {
        UniJSCallback mCallback;

        public myFacebookCallback(UniJSCallback uniJSCallback) {
            mCallback = uniJSCallback;
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.e(TAG, "**** onSuccess ***");
            doCallback(mCallback, ResultCode.SUCCESS_CODE, "");
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "**** onCancel ***");
            doCallback(mCallback, ResultCode.CANCEL_CODE, "");
        }

        @Override
        public void onError(FacebookException e) {
            Log.e(TAG, "**** onError ***");
            // If the exception has no message, getMessage returns null and doCallback leaves the
            // msg key out.
            doCallback(mCallback, ResultCode.FAILURE_CODE, e.getMessage());
            Log.e(TAG, "=======================================");
            Log.e(TAG, "====: " + e.getMessage());
            Log.e(TAG, "=======================================");
        }
    }

    /**
     * Builds {code, msg} for the script, omitting msg when it is null. Does nothing when no
     * callback was passed.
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
        // Without this forwarding, the dialog's result never reaches myFacebookCallback and the
        // script gets no final answer. It depends on FbAppProxy.onCreate having set
        // facebookAppProxy.
        FbAppProxy.facebookAppProxy.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
