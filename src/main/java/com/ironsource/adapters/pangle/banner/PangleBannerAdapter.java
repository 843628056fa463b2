/*
 * Loads Pangle banners on behalf of LevelPlay. B forwards the slot id to PangleAdapter.init after
 * checking the network adapter. u validates the request, maps the size description to a
 * PAGBannerSize and matching layout params, and builds a PAGBannerRequest carrying the bid
 * payload. It then posts a PangleLoadTask with the slot id, request and listener to the main thread,
 * and b likewise posts a DestroyBannerTask. Both go through one main-looper Handler, so they run
 * on the UI thread in the order they were posted.
 */
package com.ironsource.adapters.pangle.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import config.BannerConfig;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.ironsource.l5_2;
import com.ironsource.z0_2;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner;

import display.DisplayUtils;

import java.lang.ref.WeakReference;

import logs.LogUtils;

import tasks.DestroyBannerTask;
import tasks.PangleLoadTask;

import logging.LogCategory;

import org.jetbrains.annotations.NotNull;

import banner.PangleBannerListener;

import mediation.AdapterContext;

import adrequest.AdRequestData;

public final class PangleBannerAdapter extends LevelPlayBaseBanner<PangleAdapter> {
    /**
     * Bound to the main looper; tasks from u and b are queued here and run in posting order on the
     * UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PAGBannerAd bannerAd;

    public PangleBannerAdapter(@NotNull final AdapterContext apCxt) {
        super(apCxt);
    }

    @Override
    public void B(AdRequestData data, Context context, z0_2 adListener) {
        // data may be null; the slot id is then null and is logged as an empty string.
        String slotId = data != null ? data.getParam("slotID") : null;
        String log = String.format("slotId = %s", slotId != null ? slotId : "");
        LogCategory.ADAPTER_API.info(log);

        // Unlike in u, the slot id is logged before this check, and a missing adapter is reported
        // through D.
        if (w() == null) {
            LogCategory.INTERNAL.error("network adapter is null");
            adListener.D("network adapter is null");
            return;
        }

        PangleAdapter.init(context, slotId, adListener);
    }

    @Override
    public void b(AdRequestData data) {
        LogCategory.ADAPTER_API.trace();
        // Posted rather than run directly, so it runs on the main thread after any load task
        // already queued.
        mainHandler.post(new DestroyBannerTask(5, this));
    }

    @Override
    public void u(final AdRequestData data,
               Activity activity,
               BannerConfig bannerConfig,
               l5_2 bannerListener) {
        String sizeDescription = bannerConfig.sizeDescription;
        String slotId = data.getParam("slotID");
        LogUtils.logFormatted(new Object[]{slotId}, 1, "slotId = %s", LogCategory.ADAPTER_API);

        // A null or empty slot id gets code 1002 before the adapter or child-user checks run.
        if (TextUtils.isEmpty(slotId)) {
            bannerListener.u(3 ,1002,
                    LogUtils.formatAndLog(new Object[]{"slotID"},1,"Missing param - %s", LogCategory.INTERNAL));
            return;
        }

        if (w() == null) {
            LogCategory.INTERNAL.error("network adapter is null");
            bannerListener.u(3, 1000, "network adapter is null");
            return;
        }

        // When PangleAdapter.isChildDirected() is true the load is refused with code 20002 and the
        // child-user message, and no request is built.
        if (PangleAdapter.isChildDirected()) {
            final String errorMessage = "Pangle_COPPA indicates the user is a child. Pangle SDK V71 or higher does not support child users.";
            bannerListener.u(3, 20002,
                    LogUtils.formatAndLog(new Object[]{errorMessage},1,"Child user - %s",LogCategory.INTERNAL));
            return;
        }

        FrameLayout.LayoutParams layoutParams;
        PAGBannerSize bannerSize;
        Context applicationContext = activity.getApplicationContext();

        // Sizes are given in dp and converted to pixels for this display. "BANNER" maps to 320x50
        // and "RECTANGLE" to 300x250. "SMART" maps to 728x90 when the screen is wide and to 320x50
        // otherwise.
        switch (sizeDescription) {
            case "BANNER":
                bannerSize = PAGBannerSize.BANNER_W_320_H_50;
                layoutParams = new FrameLayout.LayoutParams(
                        DisplayUtils.dpToPixels(applicationContext, 320), DisplayUtils.dpToPixels(applicationContext, 50));
                break;
            case "RECTANGLE":
                bannerSize = PAGBannerSize.BANNER_W_300_H_250;
                layoutParams = new FrameLayout.LayoutParams(
                        DisplayUtils.dpToPixels(applicationContext, 300), DisplayUtils.dpToPixels(applicationContext, 250));
                break;
            case "SMART":
                if (DisplayUtils.isWideScreen(applicationContext)) {
                    bannerSize = PAGBannerSize.BANNER_W_728_H_90;
                    layoutParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dpToPixels(applicationContext, 728), DisplayUtils.dpToPixels(applicationContext, 90));
                } else {
                    bannerSize = PAGBannerSize.BANNER_W_320_H_50;
                    layoutParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dpToPixels(applicationContext, 320), DisplayUtils.dpToPixels(applicationContext, 50));
                }
                break;
            // Any other description gets a 0x0 banner size and 0x0 layout params, and the load
            // still goes ahead.
            default:
                bannerSize = new PAGBannerSize(0, 0);
                layoutParams = new FrameLayout.LayoutParams(0,0);
        }

        // Centers the banner inside its FrameLayout parent.
        layoutParams.gravity = Gravity.CENTER;

        // The WeakReference does not keep this adapter reachable while the listener is held
        // elsewhere.
        PangleBannerListener bannerAdLoadListener =
                new PangleBannerListener(
                        bannerListener,
                        new WeakReference<>(this),
                        layoutParams);
        PAGRequest request = new PAGBannerRequest(bannerSize);
        // The bid payload from serverData becomes the request's ad string.
        request.setAdString(data.serverData);
        // The request is dispatched from the main thread through mainHandler rather than from the
        // caller's thread.
        mainHandler.post(new PangleLoadTask(6, slotId, request, bannerAdLoadListener));
    }
}
