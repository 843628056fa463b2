/*
 * Loads an ad from the ad server, stores it for show, and turns its status to EXPIRED once the
 * server's time to live has passed.
 */
package loading

import admodel.AdLifecycle
import admodel.AdObject
import admodel.AdStatus
import adserver.AdServer
import adservice.AdLoadListener
import adservice.AdStorage
import com.unity3d.ads.UnityAdsError
import com.unity3d.ads.UnityAdsLoadOptions
import di.ServiceKey
import di.ServiceLocator
import dispatch.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import protocol.PublicErrorCode

/**
 * The private constructor and the companion's single instance make getInstance the only way to get
 * a loader.
 */
class DefaultAdLoader private constructor() {
    fun load(placementId: String, options: UnityAdsLoadOptions, listener: AdLoadListener) {
        // A load needs an objectId; when it is null, the !! throws NullPointerException before the
        // server is asked.
        val objectId = options.objectId!!
        // When the server has no ad, the listener gets code 3 with "Unity Ads SDK load failed: no
        // fill" on the main thread, and nothing is stored.
        if (!AdServer.load(placementId, objectId)) {
            val noFill = PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NO_FILL
            CallbackDispatcher.dispatch { listener.onAdLoadFail(UnityAdsError(noFill.number, noFill.getLoadErrorMsg())) }
            return
        }
        // Each ad gets its own scope, and the SupervisorJob keeps a failing child from cancelling
        // the other work in that scope.
        val lifecycle = AdLifecycle(CoroutineScope(SupervisorJob() + Dispatchers.Default))
        val ad = AdObject(placementId, objectId, lifecycle)
        // Status is READY before the ad is put in storage, so anything reading the stored ad sees
        // it ready.
        ad.status.value = AdStatus.READY
        (ServiceLocator.registry.getService(ServiceKey(AdStorage::class)) as AdStorage).put(ad)
        // The time to live is read once at load, so a later change to AdServer.ttlMs does not move
        // this ad's expiry.
        val ttlMs = AdServer.ttlMs
        lifecycle.scope.launch {
            // After the delay the status becomes EXPIRED whatever it is by then; with a ttlMs of
            // 60000, an ad loaded now expires one minute later.
            delay(ttlMs)
            ad.status.value = AdStatus.EXPIRED
        }
        // Posted rather than called, so onAdLoaded runs on the main thread after load has
        // returned.
        CallbackDispatcher.dispatch { listener.onAdLoaded(ad) }
    }

    companion object {
        private val instance = DefaultAdLoader()

        @JvmStatic
        fun getInstance(): DefaultAdLoader = instance
    }
}
