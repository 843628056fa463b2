/* Turns a Moloco rewarded ad's show events into calls on the mediation listener. */
package showlisteners

import com.ironsource.ue
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import logging.LogCategory

/**
 * Each Moloco show callback becomes exactly one call on the mediation listener.
 */
class RewardedShowListenerAdapter(private val listener: ue) : RewardedInterstitialAdShowListener {
    override fun onAdShowSuccess() = listener.onAdOpened()

    override fun onAdShowFailed(error: MolocoAdError) {
        LogCategory.INTERNAL.error(error.description)
        // The failure's description is logged and goes to listener.z with the fixed code 1001;
        // Moloco's error object supplies only the text.
        listener.z(1001, error.description)
    }

    override fun onAdClicked() = listener.onAdClicked()

    override fun onUserRewarded() = listener.onAdRewarded()

    override fun onAdHidden() = listener.onAdClosed()
}
