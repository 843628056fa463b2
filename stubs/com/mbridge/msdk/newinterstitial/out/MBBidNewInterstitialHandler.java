/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.FullScreenListener;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;

/** Loads and shows like the rewarded video handler; its close carries no reward. */
public final class MBBidNewInterstitialHandler extends MBBidRewardVideoHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(FullScreenListener listener) {
        setListener(listener);
    }
}
