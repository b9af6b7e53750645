/*
 * Holds int result codes as public static constants: 200 and 201 for the two success cases, and a
 * block numbered 1000 to 1009 for the other outcomes, with each value distinct.
 */
package com.gui.is.constant;

public class CallBackCode {
    public static final int SUCCESS_CODE = 200;
    public static final int APP_KEY_EMPTY_CODE = 1000;
    public static final int UNITY_ADS_INIT_FAILED_CODE = 1001;
    public static final int PLACEMENT_ID_EMPTY_CODE = 1002;
    public static final int LOAD_ADS_FAILED_CODE = 1003;
    public static final int SHOW_ADS_FAILED_CODE = 1004;
    public static final int NOT_IN_ACTIVITY_CODE = 1005;
    public static final int SHOW_ADS_START_CODE = 1006;
    public static final int ADS_SHOW_CLICK_CODE = 1007;
    public static final int ADS_NOT_LOAD_CODE = 1008;
    public static final int ADS_REWARD_CODE = 1009;
    public static final int LOAD_ADS_SUCCESS_CODE = 201;

}
