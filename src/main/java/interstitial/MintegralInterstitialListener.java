/* Reports a Mintegral interstitial ad's load, show, click and close to the mediation listener. */
package interstitial;

import com.ironsource.ue;
import com.mbridge.msdk.out.FullScreenListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;

import logging.LogCategory;

/**
 * Every Mintegral callback maps to exactly one listener call, and the MBridgeIds argument is never
 * read, so each instance serves the one handler it was built with.
 */
public final class MintegralInterstitialListener implements FullScreenListener {
    private final ue listener;
    private final MBBidNewInterstitialHandler handler;

    public MintegralInterstitialListener(ue listener, MBBidNewInterstitialHandler handler) {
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
        // Mintegral gives this callback only a message, so every load failure here reaches
        // listener.u with 3 and the same code, 1000.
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
        // The rewarded flag and reward value are ignored; closing an interstitial only reports the
        // close.
        listener.onAdClosed();
    }
}
