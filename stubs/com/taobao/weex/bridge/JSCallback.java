// Stand-in for the Weex host (com.taobao.weex): the script's callback.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
