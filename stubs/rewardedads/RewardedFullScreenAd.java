/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package rewardedads;

import android.content.Context;

import io.bidmachine.AdsType;

/** Loads only from a bid payload; shows at once: shown, clicked, rewarded, closed. */
public final class RewardedFullScreenAd {
    private RewardedListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedFullScreenAd(Context context, AdsType adsType) {
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    public void load(RewardedAdRequest request) {
        loaded = request.bidPayload != null && !request.bidPayload.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onAdLoadFailed(this, "No fill");
        }
    }

    public boolean canShow() {
        return loaded && !destroyed;
    }

    public boolean isExpired() {
        return false;
    }

    public void show() {
        loaded = false;
        listener.onAdShown(this);
        listener.onAdClicked(this);
        listener.onAdRewarded(this);
        listener.onAdClosed(this, true);
    }

    public void destroy() {
        destroyed = true;
    }
}
