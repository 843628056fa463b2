/*
 * Wraps Pangle interstitial ads in the LevelPlay base interstitial contract. B hands the slot ID
 * and an init listener to PangleAdapter.init. l validates a load request and posts the load to the
 * main thread, f validates and posts the show, and b clears the held state. The methods share the
 * loaded ad, the per-load adListener and the isLoaded flag. l clears isLoaded, and showing needs
 * it set together with a non-null ad.
 */
package com.ironsource.adapters.pangle.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.n_2;
import com.ironsource.ue;
import com.ironsource.z0_2;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial;

import java.lang.ref.WeakReference;

import adrequest.AdRequestData;
import logs.LogUtils;
import logging.LogCategory;
import mediation.AdapterContext;
import interstitialads.InterstitialAdListener;

import tasks.PangleLoadTask;
import tasks.ShowAdTask;

import org.jetbrains.annotations.NotNull;

public final class PangleInterstitialAdapter extends LevelPlayBaseInterstitial<PangleAdapter> {
    /**
     * Bound to the main looper, so every Runnable that l and f post through it runs on the Android
     * main thread, whatever thread called them.
     */
    public final Handler mainHandler;
    public PAGInterstitialAd ad;
    /**
     * Replaced by a fresh instance on each load. It holds this adapter only through a
     * WeakReference, so the listener alone does not keep the adapter alive.
     */
    public InterstitialAdListener adListener;
    /**
     * Cleared at the start of every load and by b. Showing goes ahead only while this is true and
     * ad is non-null.
     */
    public boolean isLoaded;

    public PangleInterstitialAdapter(@NotNull AdapterContext context) {
        super(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void B(AdRequestData adRequestData, Context context, z0_2 initListener) {
        // A null request gives a null slot ID, which is logged as an empty string but still passed
        // on as null.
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
        // With the ad and listener dropped and the flag cleared, any later f call fails with code
        // 1001 until ad and isLoaded are set again.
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

        // The checks run in a fixed order, so a failing call reports only the first problem: 1000
        // for a null w(), then 20002 for a child user, then 1001 when no ad is ready.
        if (ad != null && isLoaded) {
            // The ad is shown on the main thread
            mainHandler.post(new ShowAdTask(27, this, activity));
        } else {
            String error = "No ad to show";
            adShowListener.z(1001, error);
        }
    }

    @Override
    public void l(AdRequestData adRequestData, Context context, ue adListener) {
        // Unlike B, this reads adRequestData without a null check, so callers must pass a non-null
        // request.
        String slotId = adRequestData.getParam("slotID");
        LogUtils.logFormat(new Object[]{slotId}, 1, "slotId = %s", LogCategory.ADAPTER_API);

        // An empty slot ID is rejected the same way as a missing one, with code 1002, before any
        // other check runs.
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

        // Clearing the flag before the load is posted means a show call made while this load is
        // pending gets 1001 instead of reaching an earlier ad.
        isLoaded = false;
        this.adListener = new InterstitialAdListener(adListener, new WeakReference<>(this));
        PAGRequest request = new PAGInterstitialRequest();
        request.setAdString(adRequestData.serverData);
        // The ad is loaded on the main thread
        mainHandler.post(new PangleLoadTask(9, slotId, request, this));
    }
}
