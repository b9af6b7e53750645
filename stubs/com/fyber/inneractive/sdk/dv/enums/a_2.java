// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the kinds of DV errors.
package com.fyber.inneractive.sdk.dv.enums;

public enum a_2 {
    Load
}
