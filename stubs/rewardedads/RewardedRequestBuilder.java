/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package rewardedads;

import io.bidmachine.AdPlacementConfig;

public final class RewardedRequestBuilder {
    private final AdPlacementConfig config;
    private String bidPayload;

    public RewardedRequestBuilder(AdPlacementConfig config) {
        this.config = config;
    }

    public RewardedRequestBuilder setBidPayload(String bidPayload) {
        this.bidPayload = bidPayload;
        return this;
    }

    public Object build() {
        return new RewardedAdRequest(config, bidPayload);
    }
}
