/*
 * Logs records that pass this logger's tag levels by writing them to the log file and printing
 * them to standard output.
 */
package com.huawei.logging;

// 控制台日志输出器，同时写入日志文件
final public class ConsoleLogger extends Logger {

	public ConsoleLogger() {
		super();
		// Nothing here assigns fileName, so getFileName returns null.
		this.fileName = null;
	}

	private String fileName;

	// 在控制台上打印一行文本
	public static synchronized void printLine(String text) {
		System.out.println(text);
	}

	// 记录指定的日志记录
	@Override
	public final void log(LogRecord record) {
		// 检查日志级别：
		if (levelAllows(record.tag, record.level)) {
			String text = record.toString();
			// writeToFile returns early when no path is set, so console output still happens
			// without a file.
			writeToFile(text);
			printLine(text);
		}
	}

	// 测试指定的日志是否需要记录
	@Override
	public final boolean enabled(final String tag, final LogLevel level) {
		return levelAllows(tag, level);
	}

	// 获得日志输出的文件名字
	@Override
	public final String getFileName() {
		return this.fileName;
	}
}
