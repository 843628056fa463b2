/* Stand-in for the AppLovin ad SDK (an ad service), enough for the adapters to run. */
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private String userIdentifier;

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
