// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: told when init completes.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
