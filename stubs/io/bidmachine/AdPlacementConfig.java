/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package io.bidmachine;

public final class AdPlacementConfig {
    public final AdsType adsType;
    public final String placementId;

    private AdPlacementConfig(AdsType adsType, String placementId) {
        this.adsType = adsType;
        this.placementId = placementId;
    }

    public static Builder rewardedBuilder() {
        return new Builder(AdsType.Rewarded);
    }

    public static final class Builder {
        private final AdsType adsType;
        private String placementId;

        Builder(AdsType adsType) {
            this.adsType = adsType;
        }

        public Builder withPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdPlacementConfig build() {
            return new AdPlacementConfig(adsType, placementId);
        }
    }
}
