/*
 * Bridges interstitial requests to a Mintegral bid handler. B forwards the placement and unit ids,
 * with the interstitial-video ad type, to MintegralAdapter.init. l builds an
 * MBBidNewInterstitialHandler for a bid payload and starts loading it, f shows it, and b drops it.
 * A static set shared by every instance records claimed placement ids, and each instance keeps its
 * own claim in currentPlacementId until f or b releases it. l must run before f, because f shows
 * only when the handler created by l reports a ready bid.
 */
package com.ironsource.adapters.mintegral.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.ironsource.z0_2;
import com.mbridge.msdk.mbbid.out.BidConstants;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import interstitial.MintegralInterstitialListener;

import adrequest.AdRequestData;

import logs.LogUtils;

import logging.LogCategory;

import org.jetbrains.annotations.NotNull;

import mediation.AdapterContext;

public final class MintegralInterstitialAdapter extends  LevelPlayBaseInterstitial<MintegralAdapter>  {
    // Placement ids that already have an ad in use; a second load for the same placement is rejected
    public static final Set<String> activePlacements =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Set by each l call that gets past its checks; null before any load and after b.
     */
    public MBBidNewInterstitialHandler interstitialHandler;
    /**
     * Placement id this instance added to activePlacements; null when it holds no claim, so a
     * release then touches nothing.
     */
    public String currentPlacementId;

    public MintegralInterstitialAdapter(@NotNull final AdapterContext apCxt) {
        super(apCxt);
    }

    @Override
    public void B(AdRequestData data, Context context, z0_2 adListener) {
        // Checked before any ids are read, so with no adapter the listener gets the message and
        // MintegralAdapter.init is never called.
        if (w() == null) {
            LogCategory.INTERNAL.error("Adapter is not available");
            adListener.D("Adapter is not available");
            return;
        }

        // data may be null here; both ids then reach MintegralAdapter.init as null.
        String placementId = data != null ? data.getParam("placementId") : null;
        String unitId = data != null ? data.getParam("unitId") : null;
        MintegralAdapter.init(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_INTERSTITIAL_VIDEO,
                placementId,unitId, adListener);
    }

    @Override
    public void b(AdRequestData data) {
        LogUtils.logFormatted(new Object[]{data.getParam("placementId")},1,"placementId = %s", LogCategory.ADAPTER_API);
        // Releasing the claim frees the placement for another load; clearing the field afterwards
        // makes a repeated call a no-op.
        if (currentPlacementId!= null){
            activePlacements.remove(currentPlacementId);
        }
        currentPlacementId = null;

        interstitialHandler = null;
    }

    @Override
    public void l(AdRequestData data, Context context, ue adListener) {
        // serverData is the bid payload passed to loadFromBid below.
        final String bidPayload = data.serverData;
        String placementId = data.getParam("placementId");
        String unitId = data.getParam("unitId");
        LogUtils.logFormatted(new Object[]{placementId != null ? placementId : "", unitId != null ? unitId : ""},2,"placementId = %s, unitId = %s", LogCategory.ADAPTER_API);

        // A null or empty unit id ends the load with code 1002 before any placement is claimed, so
        // nothing is left in the set.
        if (TextUtils.isEmpty(unitId)) {
            adListener.u(3 ,1002,
                    LogUtils.formatAndLog(new Object[]{"unitId"},1,"Missing param - %s", LogCategory.INTERNAL));
            return;
        }

        // Example: if one instance loaded "p1" and has not yet run f or b, another instance's load
        // for "p1" stops here with code 1000. A null placement id skips this check and is never
        // added.
        if (placementId != null && activePlacements.contains(placementId)) {
            final String errorMessage = "Interstitial load request skipped. An interstitial ad with the same " +
                    "configuration is currently in use";
            LogCategory.INTERNAL.error(errorMessage);
            adListener.u(3 ,1000, errorMessage);
            return;
        }

        if (placementId != null) {
            activePlacements.add(placementId);
            currentPlacementId = placementId;
        }


        // Built with the application context rather than the caller's context.
        interstitialHandler = new MBBidNewInterstitialHandler(context.getApplicationContext(), placementId, unitId);
        interstitialHandler.setInterstitialVideoListener(new MintegralInterstitialListener(adListener, interstitialHandler));

        LogUtils.logFormatted(new Object[]{placementId, unitId, bidPayload},3,"load interstitial with placementId=%s unitId=%s serverData=%s", LogCategory.ADAPTER_API);
        interstitialHandler.loadFromBid(bidPayload);
    }

    @Override
    public void f(final AdRequestData data, Activity activity, n_2 adListener) {
        LogUtils.logFormatted(new Object[]{data.getParam("placementId")},1,"placementId = %s", LogCategory.ADAPTER_API);
        // The claim is released before the readiness check, so the placement is freed even when
        // the ad turns out unavailable.
        if (currentPlacementId!= null){
            activePlacements.remove(currentPlacementId);
        }
        currentPlacementId = null;
        // Without a handler, or with a bid that is not ready, code 1001 with "Ad not available"
        // goes to the listener.
        if (interstitialHandler != null && interstitialHandler.isBidReady()){
                interstitialHandler.showFromBid(activity);
        } else {
            adListener.z(1001,"Ad not available");
        }
    }
}
