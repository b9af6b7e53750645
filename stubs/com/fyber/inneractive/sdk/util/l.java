// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: it holds the SDK's Context, set by the SDK.
package com.fyber.inneractive.sdk.util;

import android.content.Context;

public class l {
    public static Context a;
}
