/*
 * Abstract Room database for crash reports, exposing its DAO through an abstract accessor and
 * holding a volatile static instance slot.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CrashReportDb extends RoomDatabase {
    public abstract CrashReportDao crashReportDao();

    public static volatile CrashReportDb instance;

    public static final QueryThreadPool sharedPool = new QueryThreadPool(4);

    /** The one database instance, created with Room on first use. */
    public static CrashReportDb getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashReportDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), CrashReportDb.class, "moloco_crash_reports.db")
                            .setQueryExecutor(sharedPool)
                            .build();
                }
            }
        }
        return instance;
    }
}
