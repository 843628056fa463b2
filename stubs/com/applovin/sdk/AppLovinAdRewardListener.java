/* Stand-in for the AppLovin ad SDK (an ad service), enough for the adapters to run. */
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);
}
