/*
 * Base for named daemon worker threads: a subclass supplies each pass in runOnce, and run is
 * final.
 */
package com.huawei.util.codec;

// 日志线程，反复执行 runOnce，直到它返回 false
public abstract class LoggerThread extends Thread {

	public LoggerThread(String name) {
		super(name);
		// 不阻止进程退出
		setDaemon(true);
	}

	// 处理一次，返回 false 时线程结束
	protected abstract boolean runOnce();

	@Override
	public final void run() {
		while (runOnce()) {
			// 继续处理
		}
	}
}
