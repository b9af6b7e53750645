/*
 * Integer result codes for reporting outcomes to callers: 200 for success, 1000 for general
 * failure, 1001 for cancellation, 405 for an unspecified share failure, and 1002 to 1008 for
 * specific share failures. All values are distinct, so a receiver can tell each case apart by its
 * code alone.
 */
package com.gui.facebook.entities;

public class ResultCode {

    public static final int FAILURE_CODE = 1000;

    public static final int SUCCESS_CODE = 200;

    public static final int CANCEL_CODE = 1001;

    /**
     * 通用分享失败情况
     */
    public static final int SHARE_FAILURE_OTHER = 405;

    /**
     * Facebook分享失败，页面未绑定Activity
     */
    public static final int SHARE_FAILURE_NOT_ACTIVITY = 1002;

    /**
     * Facebook分享失败，分享内容为空
     */
    public static final int SHARE_FAILURE_EMPTY_CONTENT = 1003;

    /**
     * Facebook分享失败，初始化失败
     */
    public static final int SHARE_FAILURE_INIT_SHARE_DIALOG = 1004;

    /**
     * Facebook分享失败，加载图片失败
     */
    public static final int SHARE_FAILURE_LOAD_IMG = 1005;

    /**
     * Facebook分享失败，图片不是本地
     */
    public static final int SHARE_FAILURE_UN_LOCAL_IMG = 1006;

    /**
     * Facebook分享失败，类型错误
     */
    public static final int SHARE_FAILURE_UNKNOWN_TYPE = 1007;

    /**
     * Facebook分享失败，视频不是本地
     */
    public static final int SHARE_FAILURE_UN_LOCAL_Video = 1008;
}
