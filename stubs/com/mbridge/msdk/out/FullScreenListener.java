/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

/** Load and show events of an interstitial or rewarded video handler. */
public interface FullScreenListener {
    void onResourceLoadSuccess(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String message);

    void onAdShow(MBridgeIds ids);

    void onAdClicked(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, boolean rewarded, String rewardValue);
}
