/*
 * Runs CrashReportUploadWorker through TestListenableWorkerBuilder against a local HttpServer.
 * Report rows are stored through the crash report dao, and settings live in the
 * moloco_crash_reporting preferences. setUp resets the database singleton, starts the server and
 * saves its /crash URL as the endpoint. The tests then vary wm_delivery_enabled, the reply status
 * and the run attempt count. They check the worker's Result and the row's status and attempts,
 * with each dao and worker call made through offMain.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.moloco.sdk.internal.error.crash.data.local.CrashReport;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDao;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportUploadWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE);
    private HttpServer server;
    /** The HTTP status the local endpoint answers with. */
    private volatile int status = 200;
    private CrashReportDao dao;

    @Before
    public void setUp() throws Exception {
        // This must run before WorkManager.getInstance is used, since in tests that call throws
        // without it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Clearing the singleton makes getInstance build a new database, rather than return the
        // one tearDown closed.
        CrashReportDb.instance = null;
        dao = CrashReportDb.getInstance(context).crashReportDao();
        // Port 0 lets the system pick a free port, which is read back below for the endpoint.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/crash", exchange -> {
            // The handler drains the request body before replying, and -1 sends the status with no
            // response body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        preferences.edit().putString("endpoint", "http://localhost:" + server.getAddress().getPort() + "/crash").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
        CrashReportDb.instance.close();
    }

    /**
     * Each call gets its own single-thread executor, so the work runs off the test thread. get
     * blocks until it finishes and rethrows any failure wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private long store(String eventId) throws Exception {
        return offMain(() -> dao.insert(eventId, "{\"event\":\"" + eventId + "\"}", System.currentTimeMillis()));
    }

    private CrashReport row(long rowId) throws Exception {
        return offMain(() -> dao.get(rowId));
    }

    private ListenableWorker.Result run(long rowId, String eventId, int attempt) throws Exception {
        ListenableWorker worker = TestListenableWorkerBuilder.from(context, CrashReportUploadWorker.class)
                .setInputData(new Data.Builder().putLong("crash_report_row_id", rowId).putString("crash_report_event_id", eventId).build())
                .setRunAttemptCount(attempt)
                .build();
        return offMain(() -> worker.startWork().get());
    }

    private void setEnabled(Boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        (enabled == null ? editor.remove("wm_delivery_enabled") : editor.putBoolean("wm_delivery_enabled", enabled)).commit();
    }

    @Test
    public void deliversOnlyWhenEnabled() throws Exception {
        long first = store("event-1");
        long second = store("event-2");
        // The loop makes three passes over both rows: disabled expects failure, unknown expects
        // retry and enabled expects success. After the enabled pass both rows are expected to be
        // delivered.
        Boolean[] settings = {false, null, true};
        ListenableWorker.Result[] expected = {ListenableWorker.Result.failure(), ListenableWorker.Result.retry(), ListenableWorker.Result.success()};
        for (int i = 0; i < settings.length; i++) {
            setEnabled(settings[i]);
            for (long rowId : new long[] {first, second}) {
                ListenableWorker.Result result = run(rowId, "event-" + rowId, 0);
                System.out.println("wm_delivery_enabled=" + settings[i] + " row " + rowId + ": " + result + ", " + row(rowId).status);
                assertEquals(expected[i], result);
            }
        }
        assertEquals(CrashReport.STATUS_DELIVERED, row(first).status);
        assertEquals(CrashReport.STATUS_DELIVERED, row(second).status);
    }

    @Test
    public void unknownConfigGivesUpAfterTenAttempts() throws Exception {
        setEnabled(null);
        // With the setting unknown, attempt 9 is still expected to retry and attempt 10 to fail.
        assertEquals(ListenableWorker.Result.retry(), run(store("event"), "event", 9));
        assertEquals(ListenableWorker.Result.failure(), run(store("event"), "event", 10));
    }

    @Test
    public void refusedReportIsDroppedAndNotSentAgain() throws Exception {
        setEnabled(true);
        // A 400 reply is expected to drop the row yet return success, and the second run, with
        // 200, checks that the row stays dropped.
        status = 400;
        long rowId = store("event");
        assertEquals(ListenableWorker.Result.success(), run(rowId, "event", 0));
        assertEquals(CrashReport.STATUS_DROPPED, row(rowId).status);
        status = 200;
        assertEquals(ListenableWorker.Result.success(), run(rowId, "event", 0));
        assertEquals(CrashReport.STATUS_DROPPED, row(rowId).status);
    }

    @Test
    public void serverErrorSchedulesALaterRun() throws Exception {
        setEnabled(true);
        status = 503;
        long rowId = store("event");
        // A 503 reply still returns success. The row stays pending with one attempt, and one
        // delayed job is expected under the crash_report_source_4 tag.
        assertEquals(ListenableWorker.Result.success(), run(rowId, "event", 0));
        CrashReport report = row(rowId);
        assertEquals(CrashReport.STATUS_PENDING, report.status);
        assertEquals(1, report.attempts);
        List<WorkInfo> scheduled = WorkManager.getInstance(context).getWorkInfosByTag("crash_report_source_4").get();
        assertEquals(1, scheduled.size());
        assertTrue(scheduled.get(0).getInitialDelayMillis() > 0);
    }

    @Test
    public void missingEndpointOrRowIdNeverSends() throws Exception {
        setEnabled(true);
        // Row id -1 has no stored row and is expected to end in success. With the endpoint
        // removed, a stored row is expected to retry with its attempts still 0.
        assertEquals(ListenableWorker.Result.success(), run(-1, "event", 0));
        preferences.edit().remove("endpoint").commit();
        long rowId = store("event");
        assertEquals(ListenableWorker.Result.retry(), run(rowId, "event", 0));
        assertEquals(0, row(rowId).attempts);
    }
}
