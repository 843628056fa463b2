/*
 * Abstract Room database for crash reports, exposing its DAO through an abstract accessor and
 * holding a volatile static instance slot.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;

public abstract class CrashReportDb extends RoomDatabase {
    public abstract CrashReportDao crashReportDao();

    public static volatile CrashReportDb instance;

    public static final com.explorestack.protobuf.adcom.f_2 sharedPool = new com.explorestack.protobuf.adcom.f_2(4);
}
