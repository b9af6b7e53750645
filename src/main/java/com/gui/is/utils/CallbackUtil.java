package com.gui.is.utils;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * Sends results to the script side. invokeAndKeepAlive keeps the callback usable, so one callback
 * can receive several results.
 */
public class CallbackUtil {

    /**
     * 回调封装处理，返回 JSONObject 回调数据
     *
     * @param callback   回调接口
     * @param jsonObject 要回调的 JSON 数据
     */
    public static void handleCallback(UniJSCallback callback, JSONObject jsonObject) {
        if (callback != null) {
            callback.invokeAndKeepAlive(jsonObject);
        }
    }

    /**
     * 回调封装处理，返回 code 编码以及对应的回调消息
     *
     * @param callback 回调接口
     * @param code     code 编码
     * @param msg      code 编码对应的消息
     */
    public static void handleCallback(UniJSCallback callback, int code, String msg) {
        if (callback == null || ("" + code).equals("")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        // A null msg is left out of the JSON, but code is always sent.
        if (msg != null) {
            jsonObject.put("msg", msg);
        }
        callback.invokeAndKeepAlive(jsonObject);
    }
}
