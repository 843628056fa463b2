/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

/** A loaded full-screen ad; show plays it at once: showed, clicked, dismissed. */
public class PAGAd {
    protected PAGAdInteractionListener interactionListener;

    public void setAdInteractionListener(PAGAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void show(Activity activity) {
        interactionListener.onAdShowed();
        interactionListener.onAdClicked();
        onShown();
        interactionListener.onAdDismissed();
    }

    protected void onShown() {
    }
}
