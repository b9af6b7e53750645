// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: a listener of an adapter's load.
package com.fyber.inneractive.sdk.dv;

public interface d {
}
