/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public final class PAGInterstitialAd extends PAGAd {
    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGLoadListener<PAGInterstitialAd> listener) {
        if (request.checkBid(listener)) {
            listener.onAdLoaded(new PAGInterstitialAd());
        }
    }
}
