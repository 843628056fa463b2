/*
 * Queries of the crash_reports table. Every value goes in as a bound parameter.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every query goes through the one CrashReportDb_Impl passed in.
 */
public final class CrashReportDao {
    private final CrashReportDb_Impl __db;

    public CrashReportDao(CrashReportDb_Impl db) {
        this.__db = db;
    }

    /** Stores a new pending report and returns its row id. */
    public long insert(String eventId, String payload, long createdAt) {
        // insert and update both call this before writing; get does not.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            SupportSQLiteStatement statement = __db.compileStatement(
                    "INSERT INTO crash_reports (event_id, payload, created_at, status, attempts) VALUES (?, ?, ?, ?, 0)");
            statement.bindString(1, eventId);
            statement.bindString(2, payload);
            statement.bindLong(3, createdAt);
            statement.bindString(4, CrashReport.STATUS_PENDING);
            // On Android's SQLite this returns the new row id, or -1 when nothing was inserted.
            long rowId = statement.executeInsert();
            // Marked successful only after the insert returns; if it throws, this is skipped and
            // endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
            return rowId;
        } finally {
            __db.endTransaction();
        }
    }

    /** The row with this id, or null. */
    public CrashReport get(long rowId) {
        // try-with-resources closes the cursor on every path, including the null return.
        try (Cursor cursor = __db.query(
                "SELECT id, event_id, payload, created_at, status, attempts FROM crash_reports WHERE id = ?",
                new Object[]{rowId})) {
            // No row with this id gives null, which the deliverer turns into Dropped.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Indexes follow the SELECT order: 0 id, 1 event_id, 2 payload, 3 created_at, 4
            // status, 5 attempts.
            return new CrashReport(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getLong(3), cursor.getString(4), cursor.getInt(5));
        }
    }

    /** Sets the row's status and attempt count. */
    public void update(long rowId, String status, int attempts) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            SupportSQLiteStatement statement = __db.compileStatement(
                    "UPDATE crash_reports SET status = ?, attempts = ? WHERE id = ?");
            statement.bindString(1, status);
            statement.bindLong(2, attempts);
            statement.bindLong(3, rowId);
            // The count of changed rows is ignored, so an unknown row id updates nothing and
            // raises no error.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
