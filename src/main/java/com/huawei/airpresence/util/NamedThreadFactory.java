/*
 * Creates non-daemon threads at normal priority. Each name is built from a source name, a pool
 * number shared by all factories and a thread number kept per factory. For example, the second
 * factory created in the process with source "Log" names its threads "Log_pool-2-thread-1", then
 * "Log_pool-2-thread-2".
 */
package com.huawei.airpresence.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个可以设定命名和优先级的线程工厂类.
 */
final class NamedThreadFactory implements ThreadFactory {
    /**
     * 线程组
     */
    final ThreadGroup group;
    
    /**
     * 原子线程数
     */
    final AtomicInteger threadCount;
    
    /**
     * 名字前缀
     */
    final String namePrefix;
    
    /**
     * 所有的线程池共享
     */
    static final AtomicInteger poolCount = new AtomicInteger(1);
    
    /**
     * 构造方法.
     * 
     * @param sourcename 源名称
     */
    NamedThreadFactory(String sourcename) {
        this.threadCount = new AtomicInteger(1);
        final SecurityManager securityManager = System.getSecurityManager();
        // Threads go into the security manager's group when one is installed, otherwise into the
        // creating thread's group.
        this.group = ((securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup());
        this.namePrefix = (sourcename + "_pool-" + poolCount.getAndIncrement() + "-thread-");
    }
    
    @Override
    public Thread newThread(Runnable runnable) {
        // A stack size of 0 requests no particular size.
        final Thread newThread = new Thread(group, runnable, namePrefix + threadCount.getAndIncrement(), 0L);
        // A new thread inherits daemon status and priority from its creator, so both are reset
        // here.
        if (newThread.isDaemon()) {
            newThread.setDaemon(false);
        }
        if (newThread.getPriority() != Thread.NORM_PRIORITY) {
            newThread.setPriority(Thread.NORM_PRIORITY);
        }
        return newThread;
    }
    
}
