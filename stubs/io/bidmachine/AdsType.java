/* Stand-in for the BidMachine ad SDK (an ad service), enough for the adapter to run. */
package io.bidmachine;

public enum AdsType {
    Rewarded
}
