/*
 * Thread factory naming threads from a base name, a pool number drawn from a counter shared by all
 * instances, and a per-factory counter. The first factory made with "scan" names its threads
 * scan_pool-1-thread-1, scan_pool-1-thread-2, and so on.
 */
package com.huawei.airpresenceservice.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    static final AtomicInteger poolNumber = new AtomicInteger(1);

    final ThreadGroup group;

    final AtomicInteger threadNumber = new AtomicInteger(1);

    final String namePrefix;

    /**
     * 构造函数.
     * 
     * @param name 线程名称
     */
    NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (null != s) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = name + "_pool-" + poolNumber.getAndIncrement() + "-thread-";
    }

    /**
     * 创建线程.
     * 
     * @param r Runnable
     * @return Thread
     */
    @Override
    public final Thread newThread(Runnable r) {
        // A stack size of 0 lets the VM choose; daemon status and priority are reset because a new
        // thread inherits both from the thread creating it.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (Thread.NORM_PRIORITY != t.getPriority()) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }
}
