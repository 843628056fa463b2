/* Stand-in for the AppLovin ad SDK (an ad service), enough for the adapters to run. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
