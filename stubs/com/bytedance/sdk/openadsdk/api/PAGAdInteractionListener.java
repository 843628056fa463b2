/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
