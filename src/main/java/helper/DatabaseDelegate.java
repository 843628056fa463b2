/*
 * Open-helper delegate of the crash-report database: creates, drops and validates the
 * crash_reports table and Room's master table, and on open hands the database and the callbacks
 * to CrashReportDb_Impl through its static accessors.
 */
package helper;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * RoomOpenHelper calls these hooks while opening the crash-report database. The delegate keeps the
 * CrashReportDb_Impl it was built for, so every hook reads that database's callback lists and
 * onOpen stores the open connection on it.
 */
public final class DatabaseDelegate extends RoomOpenHelper.Delegate {
    private final CrashReportDb_Impl database;

    /**
     * The version goes to RoomOpenHelper.Delegate, which holds it for the open helper.
     */
    public DatabaseDelegate(CrashReportDb_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // These columns must match the TableInfo built in onValidateSchema exactly; changing one
        // side and not the other makes validation fail on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `payload` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `status` TEXT NOT NULL, `attempts` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42, so running creation again overwrites
        // the stored identity hash instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only crash_reports is dropped; room_master_table stays, and createAllTables rewrites its
        // row afterwards.
        db.execSQL("DROP TABLE IF EXISTS `crash_reports`");
        // A null list means no callbacks were registered, and the loop is skipped.
        List<? extends RoomDatabase.Callback> callbacks = CrashReportDb_Impl.getCallbacksOnDrop(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = CrashReportDb_Impl.getCallbacksOnCreate(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database before the open callbacks run, so code reached
        // from those callbacks finds it already set.
        CrashReportDb_Impl.setDatabase(database, db);
        List<? extends RoomDatabase.Callback> callbacks = CrashReportDb_Impl.getCallbacksOnOpen(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        // Only id has primary-key position 1; every other column has 0. All six columns are marked
        // not null, matching the NOT NULL clauses in createAllTables.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets mean the expected table has no foreign keys and no indices, so any
        // index on the real table makes it unequal.
        TableInfo expected = new TableInfo("crash_reports", columns, new HashSet<>(), new HashSet<>());
        // Reads the table as it exists on disk; when crash_reports is missing, the result has no
        // columns and the comparison below fails.
        TableInfo existing = TableInfo.read(db, "crash_reports");
        if (!expected.equals(existing)) {
            // Both the expected and the found table go into the message, so a mismatch can be read
            // column by column.
            return new RoomOpenHelper.ValidationResult(false, "crash_reports(CrashReport).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
