/* Stand-in for the Pangle ad SDK (an ad service), enough for the adapters to run. */
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    /** Loads only from a bid: reports an empty one as no fill and returns false. */
    public final boolean checkBid(PAGLoadListener<?> listener) {
        if (adString == null || adString.isEmpty()) {
            listener.onError(20001, "no fill");
            return false;
        }
        return true;
    }
}
