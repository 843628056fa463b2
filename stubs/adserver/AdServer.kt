/*
 * Stand-in for the Unity Ads ad server (an ad service). load fills every placement except an
 * empty one or one whose id starts with "nofill"; show plays an ad that this server served and
 * reports whether it ran to the end.
 */
package adserver

import java.util.concurrent.ConcurrentHashMap

object AdServer {
    /** How long a served ad stays valid. */
    @Volatile
    var ttlMs: Long = 60 * 60 * 1000L

    private val served = ConcurrentHashMap<String, String>()

    /** Serves an ad under the caller's object id; false for no fill. */
    fun load(placementId: String, objectId: String): Boolean {
        if (placementId.isEmpty() || placementId.startsWith("nofill")) return false
        served[objectId] = placementId
        return true
    }

    fun show(placementId: String, objectId: String, customReward: String?): Boolean =
        served.remove(objectId) == placementId
}
