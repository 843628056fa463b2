/*
 * Holds the application context once the SDK is initialized; null before.
 */
package initialization

import android.content.Context

object InitializationState {
    @Volatile
    var sdk: Context? = null
}
