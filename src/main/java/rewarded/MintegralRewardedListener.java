/* Reports a Mintegral rewarded ad's load, show, click, reward and close to the mediation listener. */
package rewarded;

import com.ironsource.ue;
import com.mbridge.msdk.out.FullScreenListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;

import logging.LogCategory;

/**
 * Each Mintegral callback maps to one listener call; the MBridgeIds argument is never read.
 */
public final class MintegralRewardedListener implements FullScreenListener {
    private final ue listener;
    private final MBBidRewardVideoHandler handler;

    public MintegralRewardedListener(ue listener, MBBidRewardVideoHandler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        listener.onAdLoaded();
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
        LogCategory.INTERNAL.error(message);
        // This callback carries no numeric code, so listener.u always receives 3 and 1000 with
        // Mintegral's message.
        listener.u(3, 1000, message);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        listener.onAdOpened();
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        listener.onAdClicked();
    }

    @Override
    public void onAdClose(MBridgeIds ids, boolean rewarded, String rewardValue) {
        // The reward is reported only when Mintegral marks the close as rewarded, and always
        // before the close; a skipped video yields only onAdClosed. rewardValue is not read.
        if (rewarded) {
            listener.onAdRewarded();
        }
        listener.onAdClosed();
    }
}
