/* Turns a BidMachine rewarded ad's events into calls on the mediation listener. */
package bridge

import com.ironsource.ue
import logging.LogCategory
import rewardedads.RewardedFullScreenAd
import rewardedads.RewardedListener

/**
 * Each RewardedListener callback becomes one call on the ue listener; the ad argument is never
 * read.
 */
class RewardedListenerBridge(private val listener: ue) : RewardedListener {
    override fun onAdLoaded(ad: RewardedFullScreenAd) = listener.onAdLoaded()

    override fun onAdLoadFailed(ad: RewardedFullScreenAd, error: String) {
        LogCategory.INTERNAL.error(error)
        // Every load failure is reported with the same fixed numbers; only the message varies.
        listener.u(3, 1000, error)
    }

    override fun onAdShown(ad: RewardedFullScreenAd) = listener.onAdOpened()

    override fun onAdShowFailed(ad: RewardedFullScreenAd, error: String) {
        LogCategory.INTERNAL.error(error)
        // Show failures carry a fixed code of their own, with the error string as the message.
        listener.z(1001, error)
    }

    override fun onAdClicked(ad: RewardedFullScreenAd) = listener.onAdClicked()

    override fun onAdRewarded(ad: RewardedFullScreenAd) = listener.onAdRewarded()

    /**
     * The finished flag is dropped: onAdClosed follows either way, and the reward is reported only
     * through onAdRewarded.
     */
    override fun onAdClosed(ad: RewardedFullScreenAd, finished: Boolean) = listener.onAdClosed()
}
