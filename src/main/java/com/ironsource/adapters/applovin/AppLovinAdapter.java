/*
 * Network adapter for AppLovin: init starts the one AppLovin SDK instance that the banner,
 * interstitial and rewarded adapters read from sdk, and reports to the init listener.
 */
package com.ironsource.adapters.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.ironsource.z0_2;

import logging.LogCategory;

public final class AppLovinAdapter {
    public static volatile AppLovinSdk sdk;

    public static synchronized void init(Context context, z0_2 initListener) {
        if (context == null) {
            LogCategory.INTERNAL.error("Context is null");
            initListener.D("Context is null");
            return;
        }
        if (sdk == null) {
            sdk = new AppLovinSdk(context);
        }
        LogCategory.ADAPTER_API.logCall();
        initListener.onInitSuccess();
    }
}
