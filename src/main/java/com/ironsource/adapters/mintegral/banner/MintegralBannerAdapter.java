/*
 * Adapts Mintegral banner ads to the LevelPlay base banner. B hands the context, the banner ad
 * type, the IDs and the listener to MintegralAdapter.init. b posts a ReleaseAdTask to the main
 * thread. u turns a size description into pixel layout params and a Mintegral BannerSize, builds an
 * MBBannerView, stores it in bannerView and loads it from the request's server data. A missing
 * unit ID is reported to the listener instead of loading.
 */
package com.ironsource.adapters.mintegral.banner;

import mediation.AdapterContext;

import adrequest.AdRequestData;

import config.BannerConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.l5_2;
import com.ironsource.z0_2;
import com.mbridge.msdk.mbbid.out.BidConstants;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner;

import display.DisplayUtils;

import listeners.BannerAdListener;

import tasks.ReleaseAdTask;

import logging.LogCategory;

import org.jetbrains.annotations.NotNull;

import logs.LogUtils;

public final class MintegralBannerAdapter extends LevelPlayBaseBanner<MintegralAdapter> {
   /**
    * Bound to the main looper, so anything b posts here runs on the UI thread rather than on the
    * caller's thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Holds the view most recently created by u; each load replaces it.
    */
   public MBBannerView bannerView;

   public MintegralBannerAdapter(@NotNull AdapterContext adapterContext) {
      super(adapterContext);
   }

   @Override
   public final void B(AdRequestData adRequest, Context context, z0_2 listener) {
      // With no parent adapter the listener is told of the failure and MintegralAdapter.init is
      // never called.
      if (this.w() == null) {
         LogCategory.INTERNAL.log("Adapter is not available");
         listener.D("Adapter is not available");
      } else {
         // A null request is allowed here: both IDs then go on as null.
         String placementId = adRequest != null ? adRequest.getString("placementId") : null;
         String unitId = adRequest != null ? adRequest.getString("unitId") : null;
         MintegralAdapter.init(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_BANNER, placementId, unitId, listener);
      }
   }

   @Override
   public final void b(AdRequestData adRequest) {
      LogCategory.ADAPTER_API.verbose();
      this.mainHandler.post(new ReleaseAdTask(18, this));
   }

   @Override
   public final void u(AdRequestData adRequest, Activity activity, BannerConfig bannerConfig, l5_2 listener) {
      String serverData = adRequest.serverData;
      String sizeType = bannerConfig.sizeDescription;
      int height = bannerConfig.height;
      int width = bannerConfig.width;
      String placementId = adRequest.getString("placementId");
      String unitId = adRequest.getString("unitId");
      // Null IDs become empty strings only for this log line; init below still receives the raw
      // placementId, which may be null.
      Object[] idArgs = new Object[]{placementId == null ? "" : placementId, unitId != null ? unitId : ""};
      LogCategory apiLog = LogCategory.ADAPTER_API;
      LogUtils.logFormatted(idArgs, 2, "placementId = %s, unitId = %s", apiLog);
      // Both a null and an empty unitId take the else branch, so no view is created.
      if (unitId != null && unitId.length() != 0) {
         Context applicationContext = activity.getApplicationContext();
         // Any size description not matched below keeps these 0x0 params.
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
         switch (sizeType) {
            case "RECTANGLE":
               layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, 300), DisplayUtils.dpToPixels(applicationContext, 250));
               break;
            case "LARGE":
               layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, 320), DisplayUtils.dpToPixels(applicationContext, 90));
               break;
            case "SMART":
               // SMART uses the same large-screen check as the second switch, so the layout and
               // the BannerSize agree: 728x90 dp on large screens, else 320x50 dp.
               layoutParams = DisplayUtils.isLargeScreen(applicationContext)
                       ? new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, 728), DisplayUtils.dpToPixels(applicationContext, 90))
                       : new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, 320), DisplayUtils.dpToPixels(applicationContext, 50));
               break;
            case "BANNER":
               layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, 320), DisplayUtils.dpToPixels(applicationContext, 50));
               break;
            case "CUSTOM":
               // CUSTOM treats the config's width and height as dp, e.g. 300x100 becomes
               // dpToPixels(300) by dpToPixels(100).
               layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPixels(applicationContext, width), DisplayUtils.dpToPixels(applicationContext, height));
               break;
            default:
               break;
         }

         layoutParams.gravity = Gravity.CENTER;
         BannerSize bannerSize;
         // Unlike the first switch, the default here covers CUSTOM and also any unknown
         // description, so an unknown value gets type 5 with the config size but 0x0 layout
         // params.
         switch (sizeType) {
            case "RECTANGLE":
               bannerSize = new BannerSize(2, 300, 250);
               break;
            case "LARGE":
               bannerSize = new BannerSize(1, 320, 90);
               break;
            case "SMART":
               bannerSize = DisplayUtils.isLargeScreen(applicationContext) ? new BannerSize(3, 728, 90) : new BannerSize(4, 320, 50);
               break;
            case "BANNER":
               bannerSize = new BannerSize(4, 320, 50);
               break;
            default:
               bannerSize = new BannerSize(5, width, height);
               break;
         }

         MBBannerView view = new MBBannerView(applicationContext);
         view.init(bannerSize, placementId, unitId);
         view.setRefreshTime(0);
         view.setAllowShowCloseBtn(false);
         // The listener gets the view and the layout params computed above together with the
         // LevelPlay listener.
         view.setBannerAdListener(new BannerAdListener(listener, view, layoutParams));
         this.bannerView = view;
         Object[] loadArgs = new Object[]{width, height, placementId, unitId, serverData};
         LogUtils.logFormatted(loadArgs, 5, "load banner with size %sX%s placementId=%s unitId=%s serverData=%s", apiLog);
         view.loadFromBid(serverData);
      } else {
         // Builds the message "Missing param - unitId" and reports it through the listener with
         // the codes 3 and 1002.
         String message = String.format("Missing param - %s", "unitId");
         LogCategory.INTERNAL.log(message);
         listener.u(3, 1002, message);
      }
   }
}
