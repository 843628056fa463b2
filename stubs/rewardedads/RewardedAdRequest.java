/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package rewardedads;

import io.bidmachine.AdPlacementConfig;

public final class RewardedAdRequest {
    public final AdPlacementConfig config;
    public final String bidPayload;

    RewardedAdRequest(AdPlacementConfig config, String bidPayload) {
        this.config = config;
        this.bidPayload = bidPayload;
    }
}
