/*
 * Wraps a one-thread scheduled executor whose thread is named through NamedThreadFactory, so every
 * task runs in turn on that one thread. After shutdown the executor is null and later schedule
 * calls are silently ignored, so an instance cannot be reused.
 */
package com.huawei.airpresence.util;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行服务
 */
public final class TaskScheduler {

    /**
     * 实际执行计划任务的任务执行服务
     */
    public ScheduledExecutorService executor = null;
    
    /**
     * 构造工厂类.
     * @param sourceName 服务名
     */
    public TaskScheduler(String sourceName) {
        this.executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(sourceName));
    }
    
    /**
     * 关闭执行制定任务的线程
     */
    public void shutdown() {
        if (executor != null) {
            /* 执行此方法，目前等待的任务停止等待，
                     * 执行中的任务尝试停止；但无法保证立即执行，因此有些时候不会完全停止 */
            executor.shutdownNow();
        }
        // Clearing the field turns the two schedule methods into no-ops.
        executor = null;
    }
    
    /**
     * 添加触发任务，每次执行结束后间隔500毫秒再次执行
     * @param task TimerTask任务 
     * @param period 首次执行的延迟时间
     */
    public void scheduleRepeating(TimerTask task, long period) {
        if (period < 0) {
            throw new IllegalArgumentException("Negative delay.");
        }
        if (executor != null) {
            // The period argument is really the initial delay. After each run finishes, the next
            // one starts 500 ms later: with period 100, runs start at about 100 ms and then 500 ms
            // after each end. An exception thrown by the task stops the repetition. Only the
            // task's run method is used.
            executor.scheduleWithFixedDelay(task, period, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 添加触发任务,只执行一次
     * @param task TimerTask任务 
     * @param delay 延迟时间
     */
    public void scheduleOnce(TimerTask task, long delay) {
        if (delay < 0) {
            // A delay of zero is allowed and runs the task as soon as the thread is free.
            throw new IllegalArgumentException("Non-positive delay.");
        }
        if (executor != null) {
            executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
    }    
}
