/*
 * Static helpers that read app assets and remote images: the first name under the assets apps
 * folder, a Bitmap decoded from an asset file, and a Bitmap downloaded from a URL. Each helper
 * catches its own errors, prints the stack trace and returns null rather than throwing, so every
 * caller must check for null.
 */
package com.gui.facebook.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class Utils {

    /**
     * 读取assets/apps目录获取uniApp的appId
     */
    public static String getUniAppAppId(Context context) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            // Only the first listed name is returned, so when apps holds several entries, the one
            // listed first wins.
            String appName[] = assetManager.list("apps");
            if (appName.length > 0 && !TextUtils.isEmpty(appName[0])) {
                return appName[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将资产目录下的图片文件转换为Bitmap,直接读取Bitmap
     *
     * @param context   上下文对象
     * @param imageName 文件名称
     * @return Bitmap
     */
    public static Bitmap getImageFromAssetsFile(Context context, String imageName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(imageName);
            // decodeStream yields null for data that is not a decodable image, so null can mean a
            // bad file as well as a missing one.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * 根据图片的url获取Bitmap
     *
     * @param urlPath 网络图片URL
     * @return 获取的网络图片Bitmap
     */
    public static Bitmap getBitmap(String urlPath) {
        Bitmap bmp = null;
        try {
            URL url = new URL(urlPath);
            URLConnection connection = url.openConnection();
            // The cast throws for a non-HTTP URL such as file:, and the catch below turns that
            // into a null result; the length is -1 when the server sends none.
            int contentLength = ((HttpURLConnection) connection).getContentLength();
            //指定从与此 URLConnection 关联的资源读取数据之前是否应该连接到该资源
            connection.connect();
            // 获取远程图片资源
            InputStream is = connection.getInputStream();
            // 内容长度未知时使用默认缓冲区大小
            BufferedInputStream bs = contentLength > 0
                    ? new BufferedInputStream(is, contentLength)
                    : new BufferedInputStream(is);
            //通过 Android 提供的工厂类 BitmapFactory 的 decodeStream (InputStream is) 方法完成了网络资源的加载，最终赋值给 Bitmap
            bmp = BitmapFactory.decodeStream(bs);
            bs.close();
            is.close();
        } catch (Exception e) {
            // On Android, a call from the main thread throws NetworkOnMainThreadException, which
            // also ends here and returns null.
            e.printStackTrace();
        }
        return bmp;
    }
}
