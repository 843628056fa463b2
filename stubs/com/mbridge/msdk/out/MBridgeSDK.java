/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

import android.content.Context;

/** Starts once per process; a null context fails. */
public final class MBridgeSDK {
    private static volatile Context appContext;

    private MBridgeSDK() {
    }

    public static synchronized boolean init(Context context) {
        if (context == null) {
            return false;
        }
        appContext = context.getApplicationContext();
        return true;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
