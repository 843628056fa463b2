/*
 * Fixed-size thread pool, sized by its constructor argument; idle threads end after 30 seconds.
 * The crash-report database runs its queries on one shared instance.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class QueryThreadPool extends ThreadPoolExecutor {
    public QueryThreadPool(int threads) {
        super(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }
}
