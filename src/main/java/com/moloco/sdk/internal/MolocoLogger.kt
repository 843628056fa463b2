/*
 * Log output of the Moloco code, written to Android's log.
 */
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
