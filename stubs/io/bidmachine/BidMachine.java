/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package io.bidmachine;

import android.content.Context;

/** Starts once per process; a null context fails. */
public final class BidMachine {
    private static volatile boolean initialized;

    private BidMachine() {
    }

    public static synchronized boolean initialize(Context context) {
        if (context != null) {
            initialized = true;
        }
        return initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
