/*
 * Load and interaction listener of a Pangle rewarded ad: on load it stores the ad on its adapter and
 * marks it loaded, then reports every event to the mediation listener.
 */
package rewardedads;

import java.lang.ref.WeakReference;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import com.ironsource.ue;

import logging.LogCategory;

/**
 * One object is both the Pangle load listener and the rewarded interaction listener; the adapter
 * is held weakly so this listener does not keep it in memory.
 */
public final class RewardedAdListener implements PAGLoadListener<PAGRewardedAd>, PAGRewardedAdInteractionListener {
    private final ue listener;
    private final WeakReference<PangleRewardedAdapter> adapterRef;

    public RewardedAdListener(ue listener, WeakReference<PangleRewardedAdapter> adapterRef) {
        this.listener = listener;
        this.adapterRef = adapterRef;
    }

    @Override
    public void onAdLoaded(PAGRewardedAd ad) {
        PangleRewardedAdapter adapter = adapterRef.get();
        // If the adapter has been collected, the ad is dropped and the listener receives no load
        // callback at all.
        if (adapter == null) {
            LogCategory.INTERNAL.error("Adapter is gone");
            return;
        }
        // The ad and the loaded flag are set before onAdLoaded, so the listener's next step, and
        // ShowAdTask later, find the ad on the adapter.
        adapter.ad = ad;
        adapter.isLoaded = true;
        listener.onAdLoaded();
    }

    @Override
    public void onError(int code, String message) {
        LogCategory.INTERNAL.error(message);
        // Pangle's own error code goes to listener.u unchanged, unlike the Mintegral listeners'
        // fixed 1000.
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
    public void onUserEarnedReward() {
        // Called when the user earns the reward; in the rewarded flow this is what turns into
        // onAdRewarded.
        listener.onAdRewarded();
    }

    @Override
    public void onAdDismissed() {
        listener.onAdClosed();
    }
}
