/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package rewardedads;

public interface RewardedListener {
    void onAdLoaded(RewardedFullScreenAd ad);

    void onAdLoadFailed(RewardedFullScreenAd ad, String error);

    void onAdShown(RewardedFullScreenAd ad);

    void onAdShowFailed(RewardedFullScreenAd ad, String error);

    void onAdClicked(RewardedFullScreenAd ad);

    void onAdRewarded(RewardedFullScreenAd ad);

    void onAdClosed(RewardedFullScreenAd ad, boolean finished);
}
