/*
 * The services behind load and show: the callback runner, the store of loaded ads, and the show
 * use case that drives one show on the ad server.
 */
package adservice

import admodel.AdObject
import admodel.AdShowListener
import admodel.AdStatus
import adserver.AdServer
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsError
import com.unity3d.ads.UnityAdsShowOptions
import dispatch.CallbackDispatcher
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Has no members; UnityAds.initialize registers an AdServiceImpl under this interface's key.
 */
interface AdService

/**
 * execute only forwards its block to CallbackDispatcher.dispatch.
 */
class AdServiceImpl : AdService {
    /** Runs a callback for the app on the main thread. */
    fun execute(block: () -> Unit) = CallbackDispatcher.dispatch(block)
}

interface AdLoadListener {
    fun onAdLoaded(ad: AdObject)

    fun onAdLoadFail(error: UnityAdsError)
}

/**
 * Keyed by objectId, so putting a second ad with the same objectId replaces the first. The
 * concurrent map lets the load and show scopes, both on Dispatchers.Default, read and write
 * without extra locking.
 */
class AdStorage {
    private val ads = ConcurrentHashMap<String, AdObject>()

    fun put(ad: AdObject) {
        ads[ad.objectId] = ad
    }

    fun get(objectId: String): AdObject? = ads[objectId]
}

class ShowUseCase(private val storage: AdStorage) {
    suspend operator fun invoke(
        placementId: String,
        showOptions: UnityAdsShowOptions,
        listener: AdShowListener,
        scope: CoroutineScope,
    ) {
        // A null objectId, or one with no stored ad, leaves ad null.
        val ad = showOptions.objectId?.let { storage.get(it) }
        // A READY ad yields no error. A stored ad whose status was never set (AdObject defaults to
        // a null status) yields INTERNAL_ERROR, just like a missing ad.
        val error =
            when (ad?.status?.value) {
                null -> UnityAds.UnityAdsShowError.INTERNAL_ERROR
                AdStatus.EXPIRED -> UnityAds.UnityAdsShowError.EXPIRED
                AdStatus.SHOWING, AdStatus.SHOWN -> UnityAds.UnityAdsShowError.ALREADY_SHOWING
                else -> null
            }
        // When ad is null the status lookup above gives null and maps to INTERNAL_ERROR, so error
        // is non-null on both paths and the !! holds.
        if (ad == null || error != null) {
            CallbackDispatcher.dispatch { listener.onError(placementId, error!!, "Ad can't be shown: $error") }
            return
        }
        // Marked before the server show, so a second call for the same object during this show is
        // refused with ALREADY_SHOWING.
        ad.status.value = AdStatus.SHOWING
        val customReward = showOptions.showConfiguration?.customReward
        CallbackDispatcher.dispatch { listener.onStart(placementId) }
        val completed = AdServer.show(placementId, ad.objectId, customReward)
        // onRewarded is dispatched only for a completed show, and before onComplete.
        if (completed) CallbackDispatcher.dispatch { listener.onRewarded(placementId) }
        // Once SHOWN, any later call for this object is refused with ALREADY_SHOWING.
        ad.status.value = AdStatus.SHOWN
        val state =
            if (completed) UnityAds.UnityAdsShowCompletionState.COMPLETED else UnityAds.UnityAdsShowCompletionState.SKIPPED
        CallbackDispatcher.dispatch { listener.onComplete(placementId, state) }
    }
}
