// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the script's callback.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Answers the script once. */
    void invoke(Object data);

    /** Answers the script and keeps the callback for further answers. */
    void invokeAndKeepAlive(Object data);
}
