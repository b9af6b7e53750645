package com.gui.update.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens the app's page in a store app, or an update web page, each as a view intent.
 */
public class UpgradeUtil {

    /**
     * Whether the app with this package is installed.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens this app's details page in the store app marketPackageName.
     */
    public static void updateByAppMarket(Context context, String marketPackageName) {
        updateByAppMarket(context, marketPackageName, context.getPackageName());
    }

    /**
     * Opens the details page of appPackageName in the store app marketPackageName.
     */
    public static void updateByAppMarket(Context context, String marketPackageName, String appPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.setPackage(marketPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the update page at url.
     */
    public static void updateByWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
