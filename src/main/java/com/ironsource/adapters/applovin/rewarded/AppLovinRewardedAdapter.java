/*
 * Loads and shows AppLovin rewarded video per zone id, letting one adapter instance at a time hold
 * a zone through a static set of its own. l validates the zone and SDK, reserves the zone, creates
 * an AppLovinIncentivizedInterstitial for it and starts a load reported to an AppLovinAdListener.
 * f releases the zone, passes the configured user id to the SDK settings when one is present, then
 * shows the stored ad. b releases the zone and drops the interstitial, listener and ad.
 */
package com.ironsource.adapters.applovin.rewarded;

import android.app.Activity;
import android.content.Context;

import config.RewardSettings;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ironsource.adapters.applovin.AppLovinAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import logs.LogUtils;

import logging.LogCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listeners.AppLovinAdListener;

import adrequest.AdRequestData;

import mediation.AdapterContext;

public final class AppLovinRewardedAdapter extends LevelPlayBaseRewardedVideo<AppLovinAdapter> {
    /**
     * This set is separate from the interstitial one, so an interstitial load and a rewarded load
     * can hold the same zone id at once.
     */
    public static final Set<String> activeZoneIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    @Nullable
    public AppLovinIncentivizedInterstitial incentivizedInterstitial;
    @Nullable
    public AppLovinAd ad;
    public boolean isLoaded;
    @Nullable
    public AppLovinAdListener adListener;

    @Nullable
    public String currentZoneId;

    public AppLovinRewardedAdapter(@NotNull AdapterContext adapterContext) {
        super(adapterContext);
    }

    @Override
    public final void b(AdRequestData adRequestData) {
        LogCategory.ADAPTER_API.logCall();

        // Releasing the zone lets a later load of the same zone go ahead once this adapter is
        // destroyed.
        String zoneId = this.currentZoneId;
        if (zoneId != null) {
            activeZoneIds.remove(zoneId);
        }
        this.currentZoneId = null;

        this.incentivizedInterstitial = null;
        this.adListener = null;
        this.ad = null;
    }

    @Override
    public final void f(AdRequestData adRequestData, Activity activity, n_2 showListener) {
        // The show listener must be a ue; any other type throws ClassCastException at this cast.
        n_2 listener = (ue) showListener;

        LogCategory.ADAPTER_API.logCall();

        // The zone is freed before the availability check, so even a failed show releases it.
        String zoneId = this.currentZoneId;
        if (zoneId != null) {
            activeZoneIds.remove(zoneId);
        }
        this.currentZoneId = null;

        // A missing interstitial or a cleared loaded flag fails with code 1001, where the
        // interstitial adapter uses 1000.
        if (this.incentivizedInterstitial == null || !isLoaded) {
            String error = "Ad is not available";
            LogCategory.INTERNAL.log(error);
            listener.z(1001, error);
            return;
        }

        String appLovinUserId = RewardSettings.instance.userId;
        // A null or empty user id leaves the SDK settings untouched, so whatever identifier was
        // set there before stays in place.
        if (appLovinUserId != null && appLovinUserId.length() > 0) {
            LogUtils.logFormat(new Object[]{appLovinUserId}, 1, "setUserIdentifier to %s", LogCategory.ADAPTER_API);
            AppLovinSdk sdk = AppLovinAdapter.sdk;
            // A null SDK or null settings skips the identifier silently, and the show still goes
            // ahead.
            if (sdk != null) {
                AppLovinSdkSettings settings = sdk.getSettings();
                if (settings != null) {
                    settings.setUserIdentifier(appLovinUserId);
                }
            }
        }

        if (this.incentivizedInterstitial != null) {
            // The same listener object fills all four listener slots of show.
            this.incentivizedInterstitial.show(this.ad, this.adListener, this.adListener, this.adListener, this.adListener);
        }
    }

    @Override
    public final void l(AdRequestData adRequestData, Context context, ue adListener) {
        String zoneId = adRequestData.getValue("zoneId");
        LogUtils.logFormat(new Object[]{zoneId != null ? zoneId : ""}, 1, "zoneId = %s", LogCategory.ADAPTER_API);
        if (zoneId == null || zoneId.length() == 0) {
            adListener.u(3, 1002, LogUtils.formatAndLog(new Object[]{"zoneId"}, 1, "Missing params - %s", LogCategory.INTERNAL));
            return;
        }

        // A zone already reserved by any rewarded adapter instance is refused with code 1000 and
        // no load starts.
        if (activeZoneIds.contains(zoneId)) {
            String errorMessage = "Rewarded video load request skipped. A rewarded video ad with the same configuration is currently in use";
            LogCategory.INTERNAL.log(errorMessage);
            adListener.u(3, 1000, errorMessage);
            return;
        }

        AppLovinSdk sdk = AppLovinAdapter.sdk;
        if (sdk == null) {
            String errorMessage = "AppLovin SDK instance is null";
            LogCategory.INTERNAL.log(errorMessage);
            adListener.u(3, 1000, errorMessage);
            return;
        }

        // The zone is reserved only after every check has passed, so a refused request never
        // leaves it held.
        activeZoneIds.add(zoneId);
        this.currentZoneId = zoneId;

        // Clearing isLoaded before loading makes a show that arrives mid-load fail instead of
        // showing an earlier ad.
        this.isLoaded = false;
        this.adListener = new AppLovinAdListener(adListener, new WeakReference<AppLovinRewardedAdapter>(this), 1);
        // A new incentivized interstitial is built for each load's zone, replacing any left from
        // an earlier load.
        this.incentivizedInterstitial = new AppLovinIncentivizedInterstitial(zoneId);
        sdk.getAdService().loadNextAdForZoneId(zoneId, this.adListener);
    }
}
