/*
 * Bridges rewarded-video requests to a Mintegral bid handler. B forwards the placement and unit
 * ids, with the reward-video ad type, to MintegralAdapter.init. l builds an MBBidRewardVideoHandler
 * for the bid payload and starts loading it, f shows it, and b drops it. A static set shared
 * across instances holds claimed placement ids, so one placement is loaded by at most one instance
 * at a time. Each instance records its claim in currentPlacementId and releases it in f or b, and
 * f only shows after l has produced a handler with a ready bid.
 */
package com.ironsource.adapters.mintegral.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import config.RewardSettings;

import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.ironsource.z0_2;
import com.mbridge.msdk.mbbid.out.BidConstants;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rewarded.MintegralRewardedListener;

import adrequest.AdRequestData;

import logs.LogUtils;

import logging.LogCategory;

import org.jetbrains.annotations.NotNull;

import mediation.AdapterContext;

public final class MintegralRewardedAdapter extends LevelPlayBaseRewardedVideo<MintegralAdapter> {

    // Placement ids that already have an ad in use; a second load for the same placement is rejected
    public static final Set<String> activePlacements =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Set by each l call that passes its checks; null before loading and after b.
     */
    public MBBidRewardVideoHandler rewardVideoHandler;
    /**
     * Placement id this instance claimed; null means there is nothing to remove on release.
     */
    public String currentPlacementId;

    public MintegralRewardedAdapter(@NotNull final AdapterContext apCxt) {
        super(apCxt);
    }

    @Override
    public void B(AdRequestData data, Context context, z0_2 adListener) {
        // With no adapter the listener receives the message and the ids in data are never read.
        if (w() == null) {
            LogCategory.INTERNAL.error("Adapter is not available");
            adListener.D("Adapter is not available");
            return;
        }

        // A null data yields null ids, which are still forwarded.
        String placementId = data != null ? data.getParam("placementId") : null;
        String unitId = data != null ? data.getParam("unitId") : null;
        MintegralAdapter.init(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_REWARD_VIDEO,
                placementId, unitId, adListener);
    }

    @Override
    public void b(AdRequestData data) {
        LogUtils.logFormatted(new Object[]{data.getParam("placementId")},1,"placementId = %s", LogCategory.ADAPTER_API);
        // Removing the claim lets a later load, from this or another instance, use the same
        // placement again.
        if (currentPlacementId!= null){
            activePlacements.remove(currentPlacementId);
        }

        currentPlacementId = null;
        rewardVideoHandler = null;
    }

    @Override
    public void l(AdRequestData data, Context context, ue adListener) {
        // The bid payload that loadFromBid receives.
        final String bidPayload = data.serverData;
        String placementId = data.getParam("placementId");
        String unitId = data.getParam("unitId");
        LogUtils.logFormatted(new Object[]{placementId != null ? placementId : "", unitId != null ? unitId : ""},2,"placementId = %s, unitId = %s", LogCategory.ADAPTER_API);

        // A null or empty unit id is rejected with code 1002 before any placement is claimed.
        if (TextUtils.isEmpty(unitId)) {
            adListener.u(3,1002,
                    LogUtils.formatAndLog(new Object[]{"unitId"},1,"Missing param - %s", LogCategory.INTERNAL));
            return;
        }

        // Example: instance A loads "p1" and has not shown or been destroyed; instance B's load
        // for "p1" ends here with code 1000. Null placement ids bypass the set entirely.
        if (placementId != null && activePlacements.contains(placementId)) {
            final String errorMessage = "Rewarded video load request skipped. A rewarded video ad with the same " +
                    "configuration is currently in use";
            LogCategory.INTERNAL.error(errorMessage);
            adListener.u(3,1000, errorMessage);
            return;
        }

        if (placementId != null) {
            activePlacements.add(placementId);
            currentPlacementId = placementId;
        }


        // Uses the application context, not the context passed in.
        rewardVideoHandler = new MBBidRewardVideoHandler(context.getApplicationContext(), placementId, unitId);
        rewardVideoHandler.setRewardVideoListener(new MintegralRewardedListener(adListener,rewardVideoHandler));

        LogUtils.logFormatted(new Object[]{placementId, unitId, bidPayload},3,"load rewarded video with placementId=%s unitId=%s serverData=%s", LogCategory.ADAPTER_API);
        rewardVideoHandler.loadFromBid(bidPayload);

    }

    @Override
    public void f(final AdRequestData data, Activity activity, n_2 adListener) {
        LogUtils.logFormatted(new Object[]{data.getParam("placementId")},1,"placementId = %s", LogCategory.ADAPTER_API);
        // Released before the readiness check, so a failed show still frees the placement.
        if (currentPlacementId!= null){
            activePlacements.remove(currentPlacementId);
        }

        currentPlacementId = null;
        if (rewardVideoHandler != null && rewardVideoHandler.isBidReady()){
            // A non-empty reward value from RewardSettings is passed to showFromBid; a null or
            // empty one selects the one-argument form.
            String rewardValue = RewardSettings.instance.rewardValue;
            if (rewardValue == null || rewardValue.length() == 0) {
                rewardVideoHandler.showFromBid(activity);
            } else {
                rewardVideoHandler.showFromBid(activity,rewardValue);
            }
        } else {
            // Reached when no handler exists or its bid is not ready.
            adListener.z(1001,"Ad not available");
        }
    }
}
