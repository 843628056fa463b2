/*
 * Runs the callbacks for the app on the main thread, after the current call has returned.
 */
package dispatch

import android.os.Handler
import android.os.Looper

object CallbackDispatcher {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun dispatch(block: () -> Unit) {
        main.post(block)
    }
}
