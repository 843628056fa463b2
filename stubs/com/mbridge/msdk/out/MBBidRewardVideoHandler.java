/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

/** Shows a loaded bid at once: shown, clicked, closed with the reward. */
public class MBBidRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private FullScreenListener listener;
    private MBridgeIds loaded;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    protected void setListener(FullScreenListener listener) {
        this.listener = listener;
    }

    public void setRewardVideoListener(FullScreenListener listener) {
        setListener(listener);
    }

    public void loadFromBid(String bidToken) {
        loaded = MBridgeIds.fromBid(placementId, unitId, bidToken);
        if (loaded == null) {
            listener.onLoadFailed(new MBridgeIds(placementId, unitId, bidToken), "EXCEPTION_RETURN_EMPTY");
        } else {
            listener.onResourceLoadSuccess(loaded);
        }
    }

    public boolean isBidReady() {
        return loaded != null;
    }

    public void showFromBid(Activity activity) {
        showFromBid(activity, null);
    }

    /**
     * Plays no video here and always closes as rewarded, unlike Mintegral, which rewards only when
     * the user earns it.
     */
    public void showFromBid(Activity activity, String rewardValue) {
        MBridgeIds ids = loaded;
        loaded = null;
        listener.onAdShow(ids);
        listener.onAdClicked(ids);
        listener.onAdClose(ids, true, rewardValue);
    }
}
