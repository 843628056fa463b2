/*
 * Concrete Room database for the crash-report store. createOpenHelper wraps a DatabaseDelegate and
 * two schema hashes in a RoomOpenHelper, then passes it to the SQLite open-helper factory from the
 * configuration. The invalidation tracker watches the single crash_reports table. The DAO is built
 * lazily with double-checked locking on a volatile field. The static accessors expose mCallbacks
 * and set mDatabase from outside the class.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import helper.DatabaseDelegate;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CrashReportDb_Impl extends CrashReportDb {
    /**
     * Volatile so that the unlocked null check in crashReportDao sees a fully constructed DAO
     * published by another thread.
     */
    public volatile CrashReportDao _crashReportDao;

    // Accessors for the open-helper delegate, which lives in another package and cannot reach the protected fields.
    public static List getCallbacksOnDrop(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Overwrites the protected mDatabase field with the given handle.
     */
    public static void setDatabase(CrashReportDb_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    /**
     * All nine getters return the same mCallbacks list; the Count and Item variants do no counting
     * or indexing.
     */
    public static List getCallbacksOnDropCount(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnDropItem(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnCreate(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnCreateCount(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnCreateItem(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnOpen(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnOpenCount(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksOnOpenItem(CrashReportDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker has no shadow or view tables and watches only
        // crash_reports.
        HashMap shadowTables = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "crash_reports");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // On open, RoomOpenHelper compares the stored identity hash against these current and
        // legacy hashes, so they must change whenever the schema changes.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new DatabaseDelegate(this, 2), "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
        Context context = configuration.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        // The actual SQLite helper comes from the factory in the configuration, so whoever built
        // the configuration chooses its implementation.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `crash_reports`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        // The DAO needs no type converters, so it maps to an empty list.
        typeConverters.put(CrashReportDao.class, Collections.EMPTY_LIST);
        return typeConverters;
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
    public final CrashReportDao crashReportDao() {
        CrashReportDao dao;
        // Fast path with no locking once the DAO exists.
        if (this._crashReportDao != null) {
            return this._crashReportDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads passing the first check still
            // create only one DAO.
            if (this._crashReportDao == null) {
                this._crashReportDao = new CrashReportDao(this);
            }
            dao = this._crashReportDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        // There are no automatic migrations, so schema changes depend on whatever the
        // DatabaseConfiguration supplies.
        return Arrays.asList(new Migration[0]);
    }
}
