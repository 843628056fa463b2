/* Stores a loaded Pangle banner on its adapter and reports it with its layout params, its failure and its clicks. */
package banner;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;
import com.ironsource.l5_2;

import logging.LogCategory;

/**
 * The same object listens for the load and, once registered in onAdLoaded, for interactions, so
 * clicks go to the same mediation listener.
 */
public final class PangleBannerListener implements PAGLoadListener<PAGBannerAd>, PAGAdInteractionListener {
    private final l5_2 listener;
    /**
     * Held weakly, so this listener does not keep the adapter alive; if the adapter is collected
     * before the load ends, the ad is dropped and only a log line is written.
     */
    private final WeakReference<PangleBannerAdapter> adapterRef;
    private final FrameLayout.LayoutParams layoutParams;

    public PangleBannerListener(l5_2 listener, WeakReference<PangleBannerAdapter> adapterRef, FrameLayout.LayoutParams layoutParams) {
        this.listener = listener;
        this.adapterRef = adapterRef;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAdLoaded(PAGBannerAd ad) {
        PangleBannerAdapter adapter = adapterRef.get();
        if (adapter == null) {
            LogCategory.INTERNAL.error("Adapter is gone");
            return;
        }
        adapter.bannerAd = ad;
        // Registered before the load is reported, so a click after onAdLoaded already reaches
        // onAdClicked.
        ad.setAdInteractionListener(this);
        listener.onAdLoaded(ad.getBannerView(), layoutParams);
    }

    @Override
    public void onError(int code, String message) {
        LogCategory.INTERNAL.error(message);
        // Pangle's own code goes through unchanged as the error code, next to its message.
        listener.u(3, code, message);
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
    }
}
