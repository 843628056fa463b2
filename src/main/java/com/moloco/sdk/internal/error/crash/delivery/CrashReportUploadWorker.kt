/*
 * Runs as a WorkManager coroutine job that tries to deliver one stored crash report, named by a
 * row id and an event id in its input data. Before sending, it reads a last-known delivery flag
 * from the moloco_crash_reporting preferences: false stops the job, unknown retries it and true
 * goes on to deliver. Delivery uses the deliverer from CrashReportDelivery with the tag
 * workmanager, and the outcome's type chooses success or a retry. The unknown-config path and the
 * exception path fail instead of retrying once runAttemptCount reaches 10.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

private const val TAG = "CrashReportUploadWorker"

internal class CrashReportUploadWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            // -1 marks a missing row id. It and a null eventId are only checked in the true
            // branch.
            val rowId = inputData.getLong("crash_report_row_id", -1L)
            val eventId = inputData.getString("crash_report_event_id")
            // Last-known config value; null when it has never been stored or cannot be read
            val wmDeliveryEnabled = runCatching {
                val preferences =
                    applicationContext.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
                // contains is checked first because getBoolean alone would turn a missing key into
                // false and stop delivery for good.
                if (preferences.contains("wm_delivery_enabled")) {
                    preferences.getBoolean("wm_delivery_enabled", false)
                } else {
                    null
                }
            }.getOrNull()
            when (wmDeliveryEnabled) {
                false -> {
                    MolocoLogger.info(TAG, "Crash report delivery disabled by last-known config — stopping")
                    Result.failure()
                }

                null -> {
                    MolocoLogger.info(TAG, "Crash report delivery deferred — config not yet known")
                    // runAttemptCount starts at 0, so runs 0 to 9 retry and the eleventh run
                    // returns failure.
                    if (runAttemptCount >= 10) Result.failure() else Result.retry()
                }

                true -> {
                    // A missing id ends the job with success, so a report that cannot be located
                    // is not retried.
                    if (rowId == -1L || eventId == null) return Result.success()
                    val delivery = CrashReportDelivery.deliverer(applicationContext)
                    when (val outcome =
                        delivery.deliver(rowId, "workmanager")) {
                        is Delivered -> {
                            Result.success()
                        }

                        is Dropped -> {
                            MolocoLogger.info(TAG, "Crash report dropped: ${outcome.reason}")
                            Result.success()
                        }

                        is RetryLater -> {
                            // Only this outcome type leads to a retry, at its own retryAt.
                            scheduleRetry(rowId, eventId, outcome.retryAt)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Catches failures from delivery or scheduling. runCatching already absorbs errors
            // from the preference read.
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", throwable)
            if (runAttemptCount >= 10) Result.failure() else Result.retry()
        }
    }

    fun scheduleRetry(rowId: Long, eventId: String, retryAt: Long?): Result {
        // Example: retryAt = now + 60000 passes a delay of 60000 ms to the scheduler and
        // returns success. A null or past retryAt falls back to Result.retry.
        val now = System.currentTimeMillis()
        if (retryAt != null && retryAt > now) {
            val scheduler = CrashReportDelivery.scheduler(applicationContext)
            scheduler.schedule(rowId, retryAt - now, eventId, 4)
            return Result.success()
        } else {
            return Result.retry()
        }
    }
}
