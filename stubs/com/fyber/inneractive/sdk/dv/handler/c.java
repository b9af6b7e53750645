// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: it reports the errors of its DV path,
// here to the log.
package com.fyber.inneractive.sdk.dv.handler;

import android.util.Log;

import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;

public class c {
    public static void a(String spotId, com.fyber.inneractive.sdk.dv.enums.a_2 type, InneractiveAdRequest request, f dvContext, String message) {
        Log.e("DV", type + " error, spot " + spotId + ": " + message);
    }
}
