/*
 * The public types that RewardedOffersAd names: its listeners, errors, finish states and the
 * configurations an app passes to load and show.
 */
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import admodel.AdObject
import adservice.AdStorage
import observer.ObserverWriter

/** Marks an API that may still change. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
public annotation class UnityAdsExperimental

public fun interface AdExpiredListener<T> {
    public fun onAdExpired(ad: T)
}

public fun interface LoadListener<T> {
    public fun onAdLoaded(ad: T?, error: UnityAdsError?)
}

@OptIn(UnityAdsExperimental::class)
public interface RewardedOffersShowListener {
    public fun onStarted(ad: RewardedOffersAd)

    public fun onClicked(ad: RewardedOffersAd)

    public fun onCompleted(ad: RewardedOffersAd, state: ShowFinishState)

    public fun onFailed(ad: RewardedOffersAd, error: UnityAdsError)
}

public enum class ShowFinishState { COMPLETED, SKIPPED }

public data class UnityAdsError(val code: Int, val message: String)

public data class LoadConfiguration(
    val placementId: String,
    val extras: Map<String, String> = emptyMap(),
)

public data class ShowConfiguration(
    val customRewardString: String? = null,
    val extras: Map<String, String>? = null,
)

public class UnityAdsLoadOptions {
    public var objectId: String? = null
    public var loadConfiguration: admodel.LoadOptionsConfiguration? = null
}

public class UnityAdsShowOptions {
    public var objectId: String? = null
    public var showConfiguration: admodel.ShowOptionsConfiguration? = null
}

/** Hands the show's extras to the activity that will show the ad, through its intent. */
internal fun commitExtras(context: Context?, activity: Activity?, configuration: ShowConfiguration?) {
    val extras = configuration?.extras ?: return
    val intent = (activity ?: context as? Activity)?.intent ?: return
    extras.forEach { (key, value) -> intent.putExtra(key, value) }
}

/**
 * Picks the activity to show on: the given context when it is one, then the tracked activity,
 * then the one the ad or its stored copy last showed on.
 */
internal fun resolveEffectiveActivity(
    context: Context?,
    cachedActivity: Activity?,
    watchedAd: AdObject,
    storage: AdStorage,
    observerWriter: ObserverWriter,
): Activity? {
    val candidates =
        listOf(
            "context" to { context as? Activity },
            "tracked" to { cachedActivity },
            "ad" to { watchedAd.cachedActivity?.get() },
            "storage" to { storage.get(watchedAd.objectId)?.cachedActivity?.get() },
        )
    for ((source, find) in candidates) {
        val activity = find() ?: continue
        observerWriter.write("show activity from $source")
        return activity
    }
    observerWriter.write("show activity not found")
    return null
}
