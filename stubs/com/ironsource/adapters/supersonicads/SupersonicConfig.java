// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: the settings of its own
// ad network.
package com.ironsource.adapters.supersonicads;

import android.util.Log;

public class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        Log.i("SupersonicConfig", "setClientSideCallbacks " + clientSideCallbacks);
    }
}
