/*
 * Integer share kinds, numbered 0 to 3: web link, local image, network image and local video.
 */
package com.gui.facebook.entities;

public class ShareType {

    /**
     * 分享网页链接
     */
    public static final int SHARE_URL = 0;

    /**
     * 分享本地图片
     */
    public static final int SHARE_LOCAL_IMG = 1;

    /**
     * 分享网络图片
     */
    public static final int SHARE_NET_IMG = 2;

    /**
     * 分享本地视频
     */
    public static final int SHARE_VIDEO = 3;
}
