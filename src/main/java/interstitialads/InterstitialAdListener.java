/*
 * Load and interaction listener of a Pangle interstitial ad: on load it stores the ad on its adapter and
 * marks it loaded, then reports every event to the mediation listener.
 */
package interstitialads;

import java.lang.ref.WeakReference;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.ue;

import logging.LogCategory;

/**
 * One object serves as both the load listener and the interaction listener. The adapter is held
 * weakly, so the listener does not keep an adapter that is no longer used in memory.
 */
public final class InterstitialAdListener implements PAGLoadListener<PAGInterstitialAd>, PAGAdInteractionListener {
    private final ue listener;
    private final WeakReference<PangleInterstitialAdapter> adapterRef;

    public InterstitialAdListener(ue listener, WeakReference<PangleInterstitialAdapter> adapterRef) {
        this.listener = listener;
        this.adapterRef = adapterRef;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        PangleInterstitialAdapter adapter = adapterRef.get();
        // When the adapter has been collected, the loaded ad is dropped and listener receives no
        // load callback at all.
        if (adapter == null) {
            LogCategory.INTERNAL.error("Adapter is gone");
            return;
        }
        // The ad and the loaded flag are set before onAdLoaded, so whatever the listener does next
        // finds the ad in place; ShowAdTask later reads ad and clears isLoaded.
        adapter.ad = ad;
        adapter.isLoaded = true;
        listener.onAdLoaded();
    }

    @Override
    public void onError(int code, String message) {
        LogCategory.INTERNAL.error(message);
        // Unlike the Mintegral listeners, which always pass 1000, Pangle's own error code goes to
        // listener.u unchanged.
        listener.u(3, code, message);
    }

    @Override
    public void onAdShowed() {
        listener.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        listener.onAdClosed();
    }
}
