/*
 * Writes the SDK's observations to the log.
 */
package observer

import android.util.Log

class ObserverWriter {
    fun write(message: String) {
        Log.d("UnityAds", message)
    }
}
