/*
 * Delivery of stored crash reports. CrashReportDelivery.deliverer gives the deliverer that posts
 * one stored report to the endpoint set in the moloco_crash_reporting preferences;
 * CrashReportDelivery.scheduler gives the scheduler that enqueues CrashReportUploadWorker for a
 * report through WorkManager.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.moloco.sdk.internal.error.crash.data.local.CrashReport
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Outcome of one delivery attempt. */
sealed interface DeliveryOutcome

/** The endpoint took the report. */
object Delivered : DeliveryOutcome

/** The report is gone or was refused for good, for the given reason. */
class Dropped(val reason: String) : DeliveryOutcome

/** Try again at retryAt (ms since the epoch), or whenever WorkManager chooses when it is null. */
class RetryLater(val retryAt: Long?) : DeliveryOutcome

class CrashReportDeliverer(private val context: Context) {
    suspend fun deliver(rowId: Long, tag: String): DeliveryOutcome = withContext(Dispatchers.IO) {
        val dao = CrashReportDb.getInstance(context).crashReportDao()
        val report = dao.get(rowId) ?: return@withContext Dropped("no crash report with row id $rowId")
        if (report.status != CrashReport.STATUS_PENDING) return@withContext Dropped("crash report already ${report.status}")
        val endpoint = context.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
            .getString("endpoint", null) ?: return@withContext RetryLater(null)
        val code = try {
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("X-Delivery-Source", tag)
                connection.outputStream.use { it.write(report.payload.toByteArray()) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            -1
        }
        when (code) {
            in 200..299 -> {
                dao.update(rowId, CrashReport.STATUS_DELIVERED, report.attempts + 1)
                Delivered
            }
            in 400..499 -> {
                dao.update(rowId, CrashReport.STATUS_DROPPED, report.attempts + 1)
                Dropped("refused with HTTP $code")
            }
            else -> {
                dao.update(rowId, CrashReport.STATUS_PENDING, report.attempts + 1)
                // Waits 1, 2, 4 ... minutes, at most 64.
                RetryLater(System.currentTimeMillis() + (60_000L shl minOf(report.attempts, 6)))
            }
        }
    }
}

class CrashReportScheduler(private val context: Context) {
    fun schedule(rowId: Long, delayMs: Long, eventId: String, source: Int) {
        val request = OneTimeWorkRequestBuilder<CrashReportUploadWorker>()
            .setInputData(workDataOf("crash_report_row_id" to rowId, "crash_report_event_id" to eventId))
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .addTag("crash_report_source_$source")
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}

object CrashReportDelivery {
    val deliverer: (Context) -> CrashReportDeliverer = { CrashReportDeliverer(it) }
    val scheduler: (Context) -> CrashReportScheduler = { CrashReportScheduler(it) }
}
