/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.out;

public final class MBridgeIds {
    public final String placementId;
    public final String unitId;
    final String bidToken;

    MBridgeIds(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
    }

    /** Loads only from a bid payload: an empty one is a failed load. */
    static MBridgeIds fromBid(String placementId, String unitId, String bidToken) {
        return bidToken == null || bidToken.isEmpty() ? null : new MBridgeIds(placementId, unitId, bidToken);
    }
}
