/*
 * Callback of a Moloco create call for an adapter's load (kind 2: rewarded). A created ad is stored
 * on the adapter and loaded with the server data; the load result, or a create error, goes to the
 * mediation listener.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.ue
import com.moloco.sdk.publisher.AdLoadListener
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import logging.LogCategory

class MolocoLoadCallback(
    private val listener: ue,
    private val adapter: MolocoRewardedAdapter,
    private val serverData: String,
    private val kind: Int,
) : (RewardedInterstitialAd?, MolocoAdError?) -> Unit, AdLoadListener {
    override fun invoke(ad: RewardedInterstitialAd?, error: MolocoAdError?) {
        if (ad == null) {
            onAdLoadFailed(error ?: MolocoAdError("Ad is null"))
            return
        }
        adapter.rewardedAd = ad
        ad.load(serverData, this)
    }

    override fun onAdLoadSuccess() = listener.onAdLoaded()

    override fun onAdLoadFailed(error: MolocoAdError) {
        LogCategory.INTERNAL.error("kind $kind: ${error.description}")
        listener.u(3, 1000, error.description)
    }
}
