/*
 * A loaded ad as the SDK keeps it, its status and the options that load and show pass on.
 */
package admodel

import android.app.Activity
import com.unity3d.ads.ShowConfiguration
import com.unity3d.ads.UnityAds
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

enum class AdStatus { READY, SHOWING, SHOWN, EXPIRED }

/** The scope that lives as long as the ad does. */
class AdLifecycle(val scope: CoroutineScope)

class AdObject(
    val placementId: String,
    val objectId: String,
    val lifecycle: AdLifecycle?,
    val status: MutableStateFlow<AdStatus?> = MutableStateFlow(null),
) {
    var showConfiguration: ShowConfiguration? = null
    var customRewardString: String? = null
    var cachedActivity: WeakReference<Activity>? = null
}

interface AdShowListener {
    fun onStart(zone: String)

    fun onClick(zone: String)

    fun onLeftApplication(zone: String)

    fun onRewarded(zone: String)

    fun onComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)

    fun onError(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
}

data class LoadOptionsConfiguration(
    val placementId: String,
    val adMarkup: String?,
    val bidToken: String?,
    val adFormat: String?,
    val extras: Map<String, String>,
    val timeoutMs: Long?,
)

data class ShowOptionsConfiguration(val customReward: String?, val extras: Map<String, String>)
