/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/** Its show also earns the reward, before the ad is dismissed. */
public final class PAGRewardedAd extends PAGAd {
    public static void loadAd(String slotId, PAGRewardedRequest request, PAGLoadListener<PAGRewardedAd> listener) {
        if (request.checkBid(listener)) {
            listener.onAdLoaded(new PAGRewardedAd());
        }
    }

    @Override
    protected void onShown() {
        ((PAGRewardedAdInteractionListener) interactionListener).onUserEarnedReward();
    }
}
