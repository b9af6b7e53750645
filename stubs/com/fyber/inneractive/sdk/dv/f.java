// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the context of its DV path.
package com.fyber.inneractive.sdk.dv;

public class f {
}
