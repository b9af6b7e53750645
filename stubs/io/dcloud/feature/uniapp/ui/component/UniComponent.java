// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the base of a native component. The host view
// is made on first use; events go to the instance's host.
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.util.Map;

public abstract class UniComponent<T extends View> {
    protected UniSDKInstance mUniSDKInstance;
    private T mHost;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        mUniSDKInstance = instance;
    }

    protected abstract T initComponentHostView(Context context);

    public T getHostView() {
        if (mHost == null) {
            mHost = initComponentHostView(mUniSDKInstance.getContext());
        }
        return mHost;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mUniSDKInstance.fireEvent(getClass().getSimpleName(), type, params);
    }

    public void destroy() {
    }
}
