/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

public interface MBBannerListener {
    void onLoadSuccessed(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String message);

    void onClick(MBridgeIds ids);
}
