/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PAGSdk;

public final class PAGBannerAd {
    public final PAGBannerSize size;
    private View view;
    private PAGAdInteractionListener interactionListener;
    public boolean destroyed;

    private PAGBannerAd(PAGBannerSize size) {
        this.size = size;
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGLoadListener<PAGBannerAd> listener) {
        if (request.checkBid(listener)) {
            listener.onAdLoaded(new PAGBannerAd(request.size));
        }
    }

    public View getBannerView() {
        if (view == null) {
            view = new View(PAGSdk.appContext);
        }
        return view;
    }

    /**
     * Only stored, never called here, unlike Pangle, which reports banner shows and clicks through
     * this listener.
     */
    public void setAdInteractionListener(PAGAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void destroy() {
        destroyed = true;
        view = null;
    }
}
