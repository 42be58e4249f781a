/*
 * Queues log records and writes them out on a dedicated logger thread. Callers hand records in
 * with enqueue. Each runOnce call then either takes one record and writes it, or, while LogRecord
 * has no appender, sleeps up to a second. flush lets any thread drain and write whatever is queued
 * at that moment.
 */
package com.huawei.logging;

import com.huawei.util.codec.LoggerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// 异步日志线程，从队列中取出日志记录并写出
public final class AsyncLogger extends LoggerThread {

	public AsyncLogger() {
		super("logger");
		this.queue = new LinkedBlockingQueue<LogRecord>();
	}

	/**
	 * Unbounded LinkedBlockingQueue, so the offer in enqueue does not block the logging caller.
	 */
	private BlockingQueue queue;

	// 完全写入
	public final void flush() {
		// Runs on the caller's thread while the logger thread may poll the same queue; poll
		// removes atomically, so each record is written once, though not strictly in queue order.
		while (queue.isEmpty() == false) { // 如果队列不为空
			LogRecord record = (LogRecord) queue.poll(); // 出队列
			if (LogRecord.isSkipped(record) == false) {
				record.write();
			}
		}
	}

	// 将指定的日志记录进队
	public final void enqueue(LogRecord record) {
		queue.offer(record);
	}

	// 处理一次队列，返回 false 时线程结束
	@Override
	protected final boolean runOnce() {
		try {
			if (LogRecord.getAppender() != null) {
				// The 3-second timeout makes runOnce return periodically even when nothing is
				// logged, so the appender check and interrupts are seen again.
				LogRecord record = (LogRecord) queue.poll(3, TimeUnit.SECONDS);
				// 写出记录；取到被跳过的非空记录时结束
				if (LogRecord.isSkipped(record) == false) {
					record.write();
				} else if (record != null) {
					return false;
				}
			} else {
				// wait requires holding this monitor; the 1000 ms timeout lets the loop recheck
				// the appender without any notify.
				synchronized (this) {
					// 等待1秒
					this.wait(1000);
				}
			}
		} catch (InterruptedException ex) {
		}
		// An interrupt is swallowed here and the thread keeps running.
		return true;
	}
}
