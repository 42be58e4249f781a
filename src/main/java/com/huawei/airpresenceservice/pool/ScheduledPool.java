/*
 * Wraps a one-thread scheduled executor, so tasks submitted to it run one at a time on a named
 * thread.
 */
package com.huawei.airpresenceservice.pool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledPool {
    public ScheduledExecutorService executor = null;

    public ScheduledPool(String name) {
        executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(name));
    }
}
