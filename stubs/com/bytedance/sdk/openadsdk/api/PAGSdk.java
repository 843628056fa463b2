/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;

/** Starts once per process; a null context fails. */
public final class PAGSdk {
    public static volatile Context appContext;

    private PAGSdk() {
    }

    public static synchronized boolean init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext != null;
    }

    public static boolean isInitSuccess() {
        return appContext != null;
    }
}
