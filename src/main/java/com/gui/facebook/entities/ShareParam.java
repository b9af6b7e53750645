/*
 * String keys that name the values of a share request: its type, link, local image path, quote
 * text and local video path.
 */
package com.gui.facebook.entities;

public class ShareParam {

    public static final String PARAM_TYPE = "shareType";

    /**
     * 分享链接
     */
    public static final String PARAM_URL = "shareUrl";

    /**
     * 本地图片存储路径
     */
    public static final String PARAM_IMG_PATH = "shareImgPath";

    /**
     * 分享引用文本
     */
    public static final String PARAM_QUOTE = "shareQuote";

    /**
     * 本地视频存储路径
     */
    public static final String PARAM_VIDEO_PATH = "shareVideoPath";
}
