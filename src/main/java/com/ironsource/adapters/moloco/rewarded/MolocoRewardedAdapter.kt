/*
 * Adapts a Moloco rewarded interstitial to the LevelPlay rewarded-video base class. l checks that
 * adUnitId and serverData are present, passing 3, 1002 and a message to the listener's u when
 * either is missing. Otherwise it asks Moloco to create the ad and hands the result to a
 * MolocoLoadCallback together with the listener, this adapter and serverData. f shows rewardedAd
 * through a RewardedShowListenerAdapter only when isLoaded is true. B checks w() before calling
 * MolocoAdapter.init, and b posts its work to the main thread.
 */
package com.ironsource.adapters.moloco.rewarded

import mediation.AdapterContext
import adrequest.AdRequestData
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.n_2
import com.ironsource.ue
import com.ironsource.z0_2
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import logs.LogUtils
import logging.LogCategory
import showlisteners.RewardedShowListenerAdapter
import tasks.ReleaseAdTask

class MolocoRewardedAdapter(adapterContext: AdapterContext) :
    LevelPlayBaseRewardedVideo<MolocoAdapter>(adapterContext) {

    var rewardedAd: RewardedInterstitialAd? = null
    /**
     * Bound to the main looper when the adapter is created; b uses it to post its runnable.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun l(
        adData: AdRequestData,
        c: Context,
        adListener: ue
    ) {

        val adUnitId = adData.getParameter("adUnitId")
        // A null adUnitId is logged as an empty string, and the check below still rejects it.
        LogUtils.logFormatted(arrayOf<Any>(adUnitId ?: ""), 1, "adUnitId = %s", LogCategory.ADAPTER_API)

        // Null and empty are both rejected, so createRewardedInterstitial is only reached with a
        // non-empty id.
        if (adUnitId.isNullOrEmpty()) {
            val missingParams = "adUnitId"
            LogUtils.logFormattedError(arrayOf<Any>(missingParams), 1, "Missing params - %s", LogCategory.INTERNAL)
            adListener.u(3, 1002, String.format("Missing params - %s", missingParams))
            return
        }

        val serverData = adData.serverData
        // Takes the same 3 and 1002 path as a missing adUnitId, with its own message.
        if (serverData.isNullOrEmpty()) {
            val errorLog = "serverData is empty"
            LogCategory.INTERNAL.error(errorLog)
            adListener.u(3, 1002, errorLog)
            return
        }
        Moloco.createRewardedInterstitial(MolocoAdapter.appContext, adUnitId) { ad, error ->
            MolocoLoadCallback(adListener, this, serverData, 2).invoke(ad, error)
        }
    }

    override fun f(
        adData: AdRequestData,
        activity: Activity,
        showListener: n_2
    ) {
        val listener = (showListener as ue)
        LogCategory.ADAPTER_API.trace()
        // A null rewardedAd makes this comparison false, so both a missing and an unloaded ad
        // reach the 1001 branch.
        if (rewardedAd?.isLoaded != true) {
            listener.z(1001, "Ad not available")
            return
        }
        rewardedAd?.show(RewardedShowListenerAdapter(listener))
    }

    override fun B(adData: AdRequestData?, c: Context, initListener: z0_2) {
        if (w() == null) {
            val errorMessage = "Adapter is not available"
            LogCategory.INTERNAL.error(errorMessage)
            initListener.D(errorMessage)
            return
        }
        MolocoAdapter.init(c, initListener)
    }

    override fun b(adData: AdRequestData) {
        LogCategory.ADAPTER_API.trace()
        // The runnable is posted instead of run directly, so it runs on the main thread whichever
        // thread calls b.
        mainHandler.post(ReleaseAdTask(29, this))
    }
}
