/*
 * Application hook the uni-app runtime calls when the process starts. onCreate stores this
 * instance in a static field and creates the single CallbackManager. LoginModule and ShareModule
 * register with that manager and forward activity results to it. Those modules reach it through
 * FbAppProxy.facebookAppProxy, so onCreate must run before any login or share call.
 */
package com.gui.facebook;

import android.app.Application;
import android.util.Log;

import com.facebook.CallbackManager;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class FbAppProxy implements UniAppHookProxy {
    private static final String TAG = "ShareAppProxy";
    protected CallbackManager callbackManager;
    /**
     * Set only in onCreate. onSubProcessCreate leaves it and callbackManager unset in a
     * sub-process.
     */
    protected static FbAppProxy facebookAppProxy;

    @Override
    public void onSubProcessCreate(Application application) {
        Log.e(TAG, "=========================================");
        Log.e(TAG, "=====: ShareAppProxy onSubProcessCreate");
        Log.e(TAG, "=========================================");
        initFacebook(application);
    }

    @Override
    public void onCreate(Application application) {
        Log.e(TAG, "=========================================");
        Log.e(TAG, "=====: ShareAppProxy onCreate");
        Log.e(TAG, "=========================================");
        facebookAppProxy = this;
        callbackManager = CallbackManager.Factory.create();
        initFacebook(application);
    }

    public void initFacebook(Application application) {
    }
}
