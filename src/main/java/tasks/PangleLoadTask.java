/*
 * Main-thread Pangle load posted by the adapters: id 6 loads a banner for the banner listener, 9 an
 * interstitial and 11 a rewarded ad, whose target is the adapter holding the load listener in
 * adListener.
 */
package tasks;

import banner.PangleBannerListener;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;

/**
 * The id decides how request and target are cast; an id that does not match the types passed
 * throws ClassCastException when the task runs.
 */
public final class PangleLoadTask implements Runnable {
    private final int id;
    private final String slotId;
    private final PAGRequest request;
    /**
     * For id 6 the target is the banner listener itself; for 9 and 11 it is the adapter whose
     * adListener is used.
     */
    private final Object target;

    public PangleLoadTask(int id, String slotId, PAGRequest request, Object target) {
        this.id = id;
        this.slotId = slotId;
        this.request = request;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 6:
                // The request must be the banner request subclass, or the cast fails.
                PAGBannerAd.loadAd(slotId, (PAGBannerRequest) request, (PangleBannerListener) target);
                break;
            case 9:
                // adListener is read when the task runs, not when it is built, so the adapter must
                // have its listener set before the task is posted.
                PAGInterstitialAd.loadAd(slotId, (PAGInterstitialRequest) request, ((PangleInterstitialAdapter) target).adListener);
                break;
            case 11:
                PAGRewardedAd.loadAd(slotId, (PAGRewardedRequest) request, ((PangleRewardedAdapter) target).adListener);
                break;
            // An unknown id loads nothing and sends no callback.
            default:
                break;
        }
    }
}
