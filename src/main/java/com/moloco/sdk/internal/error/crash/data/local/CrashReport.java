/*
 * One stored crash report: a row of the crash_reports table.
 */
package com.moloco.sdk.internal.error.crash.data.local;

/**
 * Holds one row's values; CrashReportDao.get fills it from its SELECT columns in order.
 */
public final class CrashReport {
    /**
     * insert always writes this status; the deliverer later writes delivered or dropped.
     */
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_DROPPED = "dropped";

    /**
     * Row id from the insert, used as the key by get and update.
     */
    public final long id;
    public final String eventId;
    public final String payload;
    public final long createdAt;
    public final String status;
    /**
     * Starts at 0 on insert; the deliverer writes the old count plus one after each attempt.
     */
    public final int attempts;

    public CrashReport(long id, String eventId, String payload, long createdAt, String status, int attempts) {
        this.id = id;
        this.eventId = eventId;
        this.payload = payload;
        this.createdAt = createdAt;
        this.status = status;
        this.attempts = attempts;
    }
}
