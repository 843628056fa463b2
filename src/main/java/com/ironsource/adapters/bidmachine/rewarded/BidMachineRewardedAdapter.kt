/*
 * Wraps a BidMachine rewarded full-screen ad for the LevelPlay rewarded-video base class. l
 * creates the ad, attaches a bridge around the given listener, stores it in ad and loads it with a
 * request built from the placement id and the server bid payload. f shows that stored ad only when
 * it is present, can show and has not expired, so calling f before l goes to the not-ready branch.
 * b detaches the listener, destroys the ad and clears the field. B builds the same kind of
 * placement config and passes it with the context and listener to BidMachineAdapter.init.
 */
package com.ironsource.adapters.bidmachine.rewarded

import mediation.AdapterContext
import adrequest.AdRequestData
import android.app.Activity
import android.content.Context
import bridge.RewardedListenerBridge
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.n_2
import com.ironsource.ue
import com.ironsource.z0_2
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import io.bidmachine.AdPlacementConfig
import io.bidmachine.AdsType
import logging.LogCategory
import rewardedads.RewardedAdRequest
import rewardedads.RewardedFullScreenAd
import rewardedads.RewardedRequestBuilder

class BidMachineRewardedAdapter(adapterContext: AdapterContext) :
    LevelPlayBaseRewardedVideo<BidMachineAdapter>(adapterContext) {

    /**
     * Holds the ad from the latest l call; each l replaces it and b sets it back to null.
     */
    var ad: RewardedFullScreenAd? = null

    override fun l(
        adData: AdRequestData,
        c: Context,
        adListener: ue
    ) {
        val placementId = adData.getParameter("placementId")
        LogCategory.ADAPTER_API.verbose("placementId = ${placementId ?: ""}")
        val rewarded = RewardedFullScreenAd(c.applicationContext, AdsType.Rewarded)
        // The listener is set before load is called, so callbacks raised during loading already
        // reach adListener.
        rewarded.setListener(RewardedListenerBridge(adListener))
        ad = rewarded

        val config = AdPlacementConfig.rewardedBuilder()
            .apply {
                // A null or empty placementId leaves the builder without a placement id instead of
                // passing an empty string.
                if (!placementId.isNullOrEmpty()) {
                    withPlacementId(placementId)
                }
            }
            .build()

        // The server bid payload goes into the request, and the built value is cast to
        // RewardedAdRequest, so any other return type throws here.
        val request =
            RewardedRequestBuilder(config).setBidPayload(adData.serverData).build() as RewardedAdRequest
        ad?.load(request)
    }

    override fun f(
        adData: AdRequestData,
        activity: Activity,
        showListener: n_2
    ) {
        val listener = (showListener as ue)
        LogCategory.ADAPTER_API.trace()
        val ad = this.ad
        // Each of three cases (no ad, canShow false, isExpired true) sends code 1001 to the
        // listener and skips show.
        if (ad == null || !ad.canShow() || ad.isExpired) {
            LogCategory.ADAPTER_API.error("Ad is not ready")
            listener.z(1001, "Ad is not ready")
            return
        }
        ad.show()
    }

    override fun B(
        adData: AdRequestData?, c: Context, initListener: z0_2
    ) {
        val placementId = adData?.getParameter("placementId")
        LogCategory.ADAPTER_API.verbose("placementId = ${placementId ?: ""}")
        // When w() is null the config is never built, and the message goes to initListener's D
        // instead of BidMachineAdapter.init.
        if (w() == null) {
            val errorMessage = "Network adapter is null"
            LogCategory.INTERNAL.error(errorMessage)
            initListener.D(errorMessage)
            return
        }
        val placementConfig = AdPlacementConfig.rewardedBuilder()
            .apply {
                if (!placementId.isNullOrEmpty()) {
                    withPlacementId(placementId)
                }
            }
            .build()
        BidMachineAdapter.init(c, initListener, placementConfig)
    }

    override fun b(adData: AdRequestData) {
        LogCategory.ADAPTER_API.trace()
        // The listener is cleared before destroy, so the old listener is detached before the ad is
        // torn down.
        ad?.setListener(null)
        ad?.destroy()
        ad = null
    }
}
