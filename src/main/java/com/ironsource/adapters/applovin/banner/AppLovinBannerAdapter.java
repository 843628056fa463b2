/*
 * Loads AppLovin banners for a zone id taken from the request. u checks that a zone id and an SDK
 * instance exist. It then maps the configured size name to an AppLovin ad size and a centred frame
 * layout, and posts a BannerLoadTask carrying them to a main-thread handler. b posts a
 * DestroyBannerTask to that same handler. Each failure path calls the listener once and returns
 * before anything is posted, and load and teardown tasks run in the order they were posted.
 */
package com.ironsource.adapters.applovin.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import bannertask.BannerLoadTask;

import config.BannerConfig;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.adapters.applovin.AppLovinAdapter;
import com.ironsource.l5_2;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner;

import display.DisplayUtils;

import adrequest.AdRequestData;

import logs.LogUtils;

import logging.LogCategory;

import tasks.DestroyBannerTask;

import org.jetbrains.annotations.NotNull;

import mediation.AdapterContext;

public final class AppLovinBannerAdapter extends LevelPlayBaseBanner<AppLovinAdapter> {
    /**
     * Bound to the main looper, so the tasks posted from u and b run on the UI thread, one after
     * another in post order, whatever thread calls them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppLovinAdView adView;

    public AppLovinBannerAdapter(@NotNull AdapterContext adapterContext) {
        super(adapterContext);
    }

    @Override
    public final void u(final AdRequestData adRequestData, final Activity activity, final BannerConfig bannerConfig, final l5_2 bannerListener) {
        final AppLovinAdSize appLovinSdkAdSize;
        final FrameLayout.LayoutParams layoutParams;
        int bannerHeight;

        String bannerSize = bannerConfig.sizeDescription;
        int configHeight = bannerConfig.height;

        String zoneId = adRequestData.getValue("zoneId");
        LogUtils.logFormat(new Object[]{zoneId != null ? zoneId : ""}, 1, "zoneId = %s", LogCategory.ADAPTER_API);

        // A null or empty zone id stops the load with code 1002 before the SDK is looked at. The
        // log line above puts an empty string in place of a null zone id.
        if (zoneId == null || zoneId.length() == 0) {
            bannerListener.u(3, 1002, LogUtils.formatAndLog(new Object[]{"zoneId"}, 1, "Missing params - %s", LogCategory.INTERNAL));
            return;
        }


        final AppLovinSdk sdk = AppLovinAdapter.sdk;
        // Without an SDK instance the listener is called with code 1000 and no task is posted.
        if (sdk == null) {
            String error = "AppLovin SDK instance is null";
            LogCategory.INTERNAL.log(error);
            bannerListener.u(3, 1000, error);
            return;
        }

        final Context context = activity.getApplicationContext();

        // Determine the AppLovin ad size
        switch (bannerSize) {
            case "SMART":
                // SMART picks the leaderboard size on large screens and the standard banner
                // elsewhere. The same isLargeScreen test in the layout switch below keeps the view
                // dimensions in step with this choice.
                appLovinSdkAdSize = DisplayUtils.isLargeScreen(context) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
                break;
            case "BANNER":
            case "LARGE":
                appLovinSdkAdSize = AppLovinAdSize.BANNER;
                break;
            case "RECTANGLE":
                appLovinSdkAdSize = AppLovinAdSize.MREC;
                break;
            case "CUSTOM":
                // Custom sizes are only supported for heights from 40 to 60
                if (40 <= configHeight && configHeight < 61) {
                    // A CUSTOM height of 50 falls inside the range and loads as a standard banner.
                    // A height of 39 or 61 leaves the size null and fails below as unsupported.
                    appLovinSdkAdSize = AppLovinAdSize.BANNER;
                } else {
                    appLovinSdkAdSize = null;
                }
                break;
            default:
                // Any size name not listed here has no AppLovin size.
                appLovinSdkAdSize = null;
                break;
        }

        // Every size name without a mapping ends here with code 1000, so the layout switch below
        // only sees names that already mapped.
        if (appLovinSdkAdSize == null) {
            String error = "Unsupported banner size";
            LogCategory.INTERNAL.log(error);
            bannerListener.u(3, 1000, error);
            return;
        }

        // Determine the layout params
        switch (bannerSize) {
            case "SMART":
                if (DisplayUtils.isLargeScreen(context)) {
                    bannerHeight = DisplayUtils.dpToPx(context, 90);
                    int bannerWidth = DisplayUtils.dpToPx(context, 728);
                    // FrameLayout.LayoutParams takes width first. The large-screen case therefore
                    // builds a view from 728 by 90 and the other case from 320 by 50, both passed
                    // through dpToPx, matching the leaderboard and banner sizes chosen above.
                    layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    break;
                } else {
                    bannerHeight = DisplayUtils.dpToPx(context, 50);
                    int bannerWidth = DisplayUtils.dpToPx(context, 320);
                    layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    break;
                }

            case "BANNER":
            case "LARGE":
                bannerHeight = DisplayUtils.dpToPx(context, 50);
                int bannerWidth = DisplayUtils.dpToPx(context, 320);
                layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                break;
            case "RECTANGLE":
                // RECTANGLE gets a layout 300 wide and 250 high to match the MREC size.
                bannerHeight = DisplayUtils.dpToPx(context, 250);
                bannerWidth = DisplayUtils.dpToPx(context, 300);
                layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                break;
            case "CUSTOM":
                if (40 <= configHeight && configHeight < 61) {
                    bannerHeight = DisplayUtils.dpToPx(context, 50);
                    bannerWidth = DisplayUtils.dpToPx(context, 320);
                    layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(0, 0);
                }
                break;
            default:
                layoutParams = new FrameLayout.LayoutParams(0, 0);
                break;
        }

        // Centre gravity keeps the ad in the middle when the FrameLayout holding it is larger than
        // the ad.
        layoutParams.gravity = Gravity.CENTER;
        // No adapter field is written here. The size, listener, layout, adapter, SDK and zone id
        // all travel inside the task.
        handler.post(new BannerLoadTask(appLovinSdkAdSize, bannerListener, layoutParams, this, sdk, zoneId));
    }

    @Override
    public final void b(AdRequestData adRequestData) {
        LogCategory.ADAPTER_API.logCall();

        // Teardown goes through the same handler, so it runs after any load task already queued
        // rather than alongside it.
        this.handler.post(new DestroyBannerTask(16, this));
    }

}
