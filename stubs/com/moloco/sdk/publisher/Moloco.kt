/* Stand-in for the Moloco ad SDK (an ad service), enough for the adapter to run. */
package com.moloco.sdk.publisher

import android.content.Context

object Moloco {
    @Volatile
    var isInitialized: Boolean = false
        private set

    /** Starts once per process. */
    @JvmStatic
    fun initialize(context: Context): Boolean {
        isInitialized = true
        return true
    }

    /** Hands a new ad for the unit to the callback, or an error before the SDK is initialized. */
    @JvmStatic
    fun createRewardedInterstitial(
        owner: Context?,
        adUnitId: String,
        callback: (RewardedInterstitialAd?, MolocoAdError?) -> Unit,
    ) {
        if (!isInitialized || owner == null) {
            callback(null, MolocoAdError("SDK is not initialized"))
        } else {
            callback(RewardedInterstitialAd(adUnitId), null)
        }
    }
}

class MolocoAdError(val description: String)

interface AdLoadListener {
    fun onAdLoadSuccess()

    fun onAdLoadFailed(error: MolocoAdError)
}

interface RewardedInterstitialAdShowListener {
    fun onAdShowSuccess()

    fun onAdShowFailed(error: MolocoAdError)

    fun onAdClicked()

    fun onUserRewarded()

    fun onAdHidden()
}

/** Loads only from a bid response; shows at once: shown, clicked, rewarded, hidden. */
class RewardedInterstitialAd(val adUnitId: String) {
    var isLoaded: Boolean = false
        private set
    var isDestroyed: Boolean = false
        private set

    fun load(bidResponse: String, listener: AdLoadListener) {
        isLoaded = bidResponse.isNotEmpty() && !isDestroyed
        if (isLoaded) listener.onAdLoadSuccess() else listener.onAdLoadFailed(MolocoAdError("No fill"))
    }

    fun show(listener: RewardedInterstitialAdShowListener) {
        isLoaded = false
        listener.onAdShowSuccess()
        listener.onAdClicked()
        listener.onUserRewarded()
        listener.onAdHidden()
    }

    fun destroy() {
        isDestroyed = true
        isLoaded = false
    }
}
