/*
 * Stand-in for the Unity Ads ad server (an ad service). load fills every placement except an
 * empty one or one whose id starts with "nofill"; show plays an ad that this server served and
 * reports whether it ran to the end.
 */
package adserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AdServer {
    /** How long a served ad stays valid. */
    @Volatile
    var ttlMs: Long = 60 * 60 * 1000L

    private val served = ConcurrentHashMap<String, String>()

    /** Returns the id of the served ad, or null for no fill. */
    fun load(placementId: String, objectId: String): String? {
        if (placementId.isEmpty() || placementId.startsWith("nofill")) return null
        served[objectId] = placementId
        return UUID.randomUUID().toString()
    }

    fun show(placementId: String, objectId: String, customReward: String?): Boolean =
        served.remove(objectId) == placementId
}
