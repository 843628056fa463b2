/* Stand-in for the AppLovin ad SDK (an ad service), enough for the adapters to run. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService();

    public AppLovinSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
