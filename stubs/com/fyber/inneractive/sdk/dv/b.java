// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the listener of an ad's load: d() loaded,
// f() failed.
package com.fyber.inneractive.sdk.dv;

public interface b extends d {
    void d();

    void f();
}
