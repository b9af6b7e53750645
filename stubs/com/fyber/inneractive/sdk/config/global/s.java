// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the SDK's global settings.
package com.fyber.inneractive.sdk.config.global;

public class s {
}
