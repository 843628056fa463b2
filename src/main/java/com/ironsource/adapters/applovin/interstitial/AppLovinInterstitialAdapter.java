/*
 * Loads and shows AppLovin interstitials per zone id, letting only one adapter instance at a time
 * hold a given zone. l validates the request, reserves the zone in a static set shared by every
 * instance, and starts a load whose callbacks go to an AppLovinAdListener. f releases the zone and
 * shows the stored ad through a new dialog if it is marked loaded. b releases the zone and drops
 * the ad and listener. f reads ad and isLoaded, which this class itself only ever clears.
 */
package com.ironsource.adapters.applovin.interstitial;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.adapters.applovin.AppLovinAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial;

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

public final class AppLovinInterstitialAdapter extends LevelPlayBaseInterstitial<AppLovinAdapter> {
    /**
     * Holds the zone ids currently reserved by any interstitial adapter instance, backed by a
     * concurrent map so adds and removes can come from different threads. For example, once one
     * instance loads zone z1, a second load of z1 is refused until the first instance shows or is
     * destroyed.
     */
    public static final Set<String> activeZoneIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    @Nullable
    public AppLovinAd ad;
    public boolean isLoaded;
    @Nullable
    public AppLovinAdListener adListener;

    @Nullable
    public String currentZoneId;

    public AppLovinInterstitialAdapter(@NotNull AdapterContext adapterContext) {
        super(adapterContext);
    }

    @Override
    public final void b(AdRequestData adRequestData) {
        LogCategory.ADAPTER_API.logCall();

        // Releasing the zone first lets a later load of the same zone go ahead once this adapter
        // is destroyed.
        String zoneId = this.currentZoneId;
        if (zoneId != null) {
            activeZoneIds.remove(zoneId);
        }
        this.currentZoneId = null;

        this.ad = null;
        this.adListener = null;
    }

    @Override
    public final void f(AdRequestData adRequestData, Activity activity, n_2 showListener) {
        // The show listener must be a ue; any other type throws ClassCastException at this cast.
        n_2 listener = (ue) showListener;

        LogCategory.ADAPTER_API.logCall();

        // The zone is released before the availability check, so even a failed show frees the zone
        // for a new load.
        String zoneId = this.currentZoneId;
        if (zoneId != null) {
            activeZoneIds.remove(zoneId);
        }
        this.currentZoneId = null;

        // Both a stored ad and the loaded flag are required. A non-null ad with isLoaded false
        // still takes the error path with code 1000.
        if (this.ad != null && isLoaded) {
            AppLovinInterstitialAdDialog interstitial = AppLovinInterstitialAd.create();
            // One listener object serves as the click, display and video playback listener.
            interstitial.setAdClickListener(this.adListener);
            interstitial.setAdDisplayListener(this.adListener);
            interstitial.setAdVideoPlaybackListener(this.adListener);

            interstitial.showAndRender(this.ad);
        } else {
            String errorMessage = "Ad is not available";
            LogCategory.INTERNAL.log(errorMessage);
            listener.z(1000, errorMessage);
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

        // A zone already reserved, by this or any other instance, is refused with code 1000 and no
        // load starts.
        if (activeZoneIds.contains(zoneId)) {
            String errorMessage = "Interstitial load request skipped. An interstitial ad with the same configuration is currently in use";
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

        // Clearing isLoaded before loading makes a show that arrives mid-load take the error path
        // instead of showing an earlier ad.
        this.isLoaded = false;
        // The listener reaches this adapter only through a WeakReference, so it does not keep the
        // adapter reachable. The rewarded adapter passes 1 where this passes 0.
        this.adListener = new AppLovinAdListener(adListener, new WeakReference<AppLovinInterstitialAdapter>(this), 0);

        sdk.getAdService().loadNextAdForZoneId(zoneId, this.adListener);
    }
}
