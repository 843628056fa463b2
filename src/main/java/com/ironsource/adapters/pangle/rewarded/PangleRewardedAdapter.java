/*
 * Wraps Pangle rewarded ads in the LevelPlay base rewarded-video contract. l checks the slot ID,
 * w() and PangleAdapter.isChildDirected(), then posts the load on the main thread with a new
 * RewardedAdListener. f repeats the w() and child checks and posts a ShowAdTask only when ad is
 * non-null and isLoaded is true.
 * b resets all three fields, and each failure goes to the caller's listener with a numeric code
 * instead of throwing.
 */
package com.ironsource.adapters.pangle.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.ironsource.z0_2;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo;

import java.lang.ref.WeakReference;

import adrequest.AdRequestData;
import logs.LogUtils;
import logging.LogCategory;
import mediation.AdapterContext;
import rewardedads.RewardedAdListener;

import tasks.PangleLoadTask;
import tasks.ShowAdTask;

import org.jetbrains.annotations.NotNull;

public final class PangleRewardedAdapter extends LevelPlayBaseRewardedVideo<PangleAdapter> {
    /**
     * Tied to the main looper, so the load and show tasks run on the Android main thread even when
     * l or f is called from a background thread.
     */
    public final Handler mainHandler;
    public PAGRewardedAd ad;
    /**
     * Each load builds a new instance, and the previous one is discarded. The adapter is
     * referenced weakly, so this field is the only strong link between the two.
     */
    public RewardedAdListener adListener;
    /**
     * Must be true, together with a non-null ad, for f to post a show. l and b both reset it to
     * false.
     */
    public boolean isLoaded;

    public PangleRewardedAdapter(@NotNull AdapterContext context) {
        super(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void B(AdRequestData adRequestData, Context context, z0_2 initListener) {
        // When adRequestData is null, the slot ID stays null. The log shows it as empty, but
        // PangleAdapter.init still receives null.
        String slotId = adRequestData != null ? adRequestData.getParam("slotID") : null;
        LogCategory.ADAPTER_API.logMessage(String.format("slotId = %s", slotId == null ? "" : slotId));

        PangleAdapter network = w();
        if (network != null) {
            PangleAdapter.init(context, slotId, initListener);
        } else {
            String error = "network adapter is null";
            LogCategory.INTERNAL.logError(error);
            initListener.D(error);
        }
    }

    @Override
    public void b(AdRequestData adRequestData) {
        LogCategory.ADAPTER_API.logCall();
        // After this reset, a call to f reports "No ad to show" with code 1001 until ad and
        // isLoaded hold a ready ad again.
        this.ad = null;
        this.adListener = null;
        this.isLoaded = false;
    }

    @Override
    public void f(AdRequestData adRequestData, Activity activity, n_2 adShowListener) {
        LogCategory.ADAPTER_API.logCall();

        PangleAdapter network = w();
        if (network == null) {
            String error = "network adapter is null";
            LogCategory.INTERNAL.logError(error);
            adShowListener.z(1000, error);
            return;
        }

        boolean isChildDirected = PangleAdapter.isChildDirected();
        if (isChildDirected) {
            String error = LogUtils.formatAndLog(new Object[]{"Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users."}, 1, "Child user - %s", LogCategory.INTERNAL);
            adShowListener.z(20002, error);
            return;
        }

        // Reached only after the null-network (1000) and child-user (20002) checks pass. For
        // example, a call right after l has set isLoaded to false lands in the else branch with
        // 1001.
        if (ad != null && isLoaded) {
            // The ad is shown on the main thread
            mainHandler.post(new ShowAdTask(29, this, activity));
        } else {
            String error = "No ad to show";
            adShowListener.z(1001, error);
        }
    }

    @Override
    public void l(AdRequestData adRequestData, Context context, ue adListener) {
        // adRequestData is dereferenced directly here, so a null request is not handled the way it
        // is in B.
        String slotId = adRequestData.getParam("slotID");
        LogUtils.logFormat(new Object[]{slotId}, 1, "slotId = %s", LogCategory.ADAPTER_API);

        // Both null and empty slot IDs end the load with code 1002. No listener is created in that
        // case.
        if (slotId == null || slotId.isEmpty()) {
            String error = LogUtils.formatAndLog(new Object[]{"slotID"}, 1, "Missing param - %s", LogCategory.INTERNAL);
            adListener.u(3, 1002, error);
            return;
        }

        PangleAdapter network = w();
        if (network == null) {
            String error = "network adapter is null";
            LogCategory.INTERNAL.logError(error);
            adListener.u(3, 1000, error);
            return;
        }

        boolean isChildDirected = PangleAdapter.isChildDirected();
        if (isChildDirected) {
            String error = LogUtils.formatAndLog(new Object[]{"Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users."}, 1, "Child user - %s", LogCategory.INTERNAL);
            adListener.u(3, 20002, error);
            return;
        }

        // Reset before the new request is posted, so f refuses to show while the load is still
        // outstanding.
        isLoaded = false;
        this.adListener = new RewardedAdListener(adListener, new WeakReference<>(this));
        PAGRequest request = new PAGRewardedRequest();
        request.setAdString(adRequestData.serverData);
        // The ad is loaded on the main thread
        mainHandler.post(new PangleLoadTask(11, slotId, request, this));
    }
}
