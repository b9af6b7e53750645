// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the configuration of a unit.
package com.fyber.inneractive.sdk.config;

public class z {
}
