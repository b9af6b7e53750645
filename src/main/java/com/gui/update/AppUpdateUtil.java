/*
 * Exposes two JS-callable methods that send the user to an app store or a web page to update the
 * app. Each checks that the store and web arguments are non-empty, asks UpgradeUtil whether the
 * store app is installed, and then opens the store if it is or the web URL if it is not. The
 * callback hears only about failures, always with code 400. The LogUtil calls discard their
 * messages, so the callback and the printed stack trace are the only signs of an error.
 */
package com.gui.update;

import android.text.TextUtils;

import com.gui.update.util.CallbackUtil;
import com.gui.update.util.LogUtil;
import com.gui.update.util.UpgradeUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class AppUpdateUtil extends UniModule {

    /**
     * Runs on the UI thread; a successful hand-off to the store or the browser sends nothing back
     * to the callback.
     */
    @UniJSMethod(uiThread = true)
    public void updateApp(String marketPackName, String webUpdateUrl, UniJSCallback callback) {
        if (TextUtils.isEmpty(marketPackName) || TextUtils.isEmpty(webUpdateUrl)) {
            CallbackUtil.handleCallback(callback, 400, "Parameter cannot be empty.");
            return;
        }
        // Any exception from the install check or the launch is caught and reported as code 400,
        // with the exception message prefixed by "error: ".
        try {
            boolean isInstalled = UpgradeUtil.checkAppInstalled(mUniSDKInstance.getContext(), marketPackName);
            if (isInstalled) {
                LogUtil.e("已安装" + marketPackName + "商店");
                UpgradeUtil.updateByAppMarket(mUniSDKInstance.getContext(), marketPackName);
            } else {
                LogUtil.e("未安装" + marketPackName + "商店");
                UpgradeUtil.updateByWeb(mUniSDKInstance.getContext(), webUpdateUrl);
            }
        } catch (Exception e) {
            CallbackUtil.handleCallback(callback, 400, "error: " + e.getMessage());
            LogUtil.e("do updateApp function error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as updateApp, except that the store is asked for appPackageName's
     * page; only the store and web arguments are checked for empty, and appPackageName is passed
     * on as given.
     */
    @UniJSMethod(uiThread = true)
    public void updateAppByPackageName(String appPackageName, String marketPackName, String webUpdateUrl, UniJSCallback callback) {
        if (TextUtils.isEmpty(marketPackName) || TextUtils.isEmpty(webUpdateUrl)) {
            CallbackUtil.handleCallback(callback, 400, "Parameter cannot be empty.");
            return;
        }
        try {
            boolean isInstalled = UpgradeUtil.checkAppInstalled(mUniSDKInstance.getContext(), marketPackName);
            if (isInstalled) {
                LogUtil.e("已安装" + marketPackName + "商店");
                UpgradeUtil.updateByAppMarket(mUniSDKInstance.getContext(), marketPackName, appPackageName);
            } else {
                LogUtil.e("未安装" + marketPackName + "商店");
                UpgradeUtil.updateByWeb(mUniSDKInstance.getContext(), webUpdateUrl);
            }
        } catch (Exception e) {
            CallbackUtil.handleCallback(callback, 400, "error: " + e.getMessage());
            LogUtil.e("do updateApp function error: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
