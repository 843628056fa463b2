/* Stand-in for the Mintegral ad SDK (an ad service), enough for the adapters to run. */
package com.mbridge.msdk.mbbid.out;

public final class BidConstants {
    public static final int BID_FILTER_VALUE_AD_TYPE_REWARD_VIDEO = 94;
    public static final int BID_FILTER_VALUE_AD_TYPE_INTERSTITIAL_VIDEO = 287;
    public static final int BID_FILTER_VALUE_AD_TYPE_BANNER = 296;

    private BidConstants() {
    }
}
