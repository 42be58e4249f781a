/*
 * Builds one log line step by step and then routes it. log() checks the shared appender's filter,
 * then queues the record on the AsyncLogger worker once start() has run, or writes it at once
 * before that. appender and worker are static volatile fields read into locals once per call, so a
 * concurrent change cannot split a check from its use.
 */
package com.huawei.logging;

import com.huawei.text.util.TextBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 一条日志记录：标签、级别与消息内容。log() 将它交给异步日志线程，由日志输出器写出；
// 日志线程启动之前，记录直接写出。
public final class LogRecord {

	private LogRecord(String tag, LogLevel level) {
		super();
		this.tag = tag;
		this.level = level;
		// The time is fixed when the record is made, not when the worker writes it; the trailing
		// space separates it from the level.
		this.time = timestamp(true);
		this.message = new TextBuilder();
	}

	private static final String DEFAULT_TAG = "ECS"; // 日志库自身的标签
	private static volatile Logger appender; // 日志输出器
	private static volatile AsyncLogger worker; // 异步日志线程

	final String tag;
	final LogLevel level;
	private final String time; // 记录生成的时间
	private final TextBuilder message;

	public static LogRecord verbose(String tag) {
		return new LogRecord(tag, LogLevel.VERBOSE);
	}

	public static LogRecord debug(String tag) {
		return new LogRecord(tag, LogLevel.DEBUG);
	}

	public static LogRecord info(String tag) {
		return new LogRecord(tag, LogLevel.INFO);
	}

	public static LogRecord warn(String tag) {
		return new LogRecord(tag, LogLevel.WARN);
	}

	public static LogRecord error(String tag) {
		return new LogRecord(tag, LogLevel.ERROR);
	}

	public static LogRecord debug() {
		return debug(DEFAULT_TAG);
	}

	public static LogRecord error() {
		return error(DEFAULT_TAG);
	}

	// 获取日志输出器，未设置时为 null
	public static Logger getAppender() {
		return appender;
	}

	public static void setAppender(Logger logger) {
		appender = logger;
	}

	// 启动异步日志线程
	public static synchronized void start() {
		// Synchronized and checked, so repeated calls start only one worker.
		if (worker == null) {
			worker = new AsyncLogger();
			worker.start();
		}
	}

	// 写出队列中的全部记录
	public static void flush() {
		AsyncLogger queue = worker;
		if (queue != null) {
			queue.flush();
		}
	}

	// 修改日志文件路径
	public static void setPath(String path) {
		// setAppender must be called first, because the appender is used here without a null
		// check.
		appender.setPath(path);
	}

	// 修改全部的日志级别
	public static void setLevel(LogLevel level) {
		appender.setAll(level);
	}

	// 队列等待超时得到的 null 记录不写出
	static boolean isSkipped(LogRecord record) {
		return record == null;
	}

	// 当前时间；位于记录头部之前时带分隔空格
	static String timestamp(boolean beforeHead) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		return beforeHead ? time + " " : time;
	}

	// 追加消息内容
	public final LogRecord append(Object obj) {
		message.append(obj);
		return this;
	}

	// 记录这条日志：输出器不需要的记录被丢弃
	public final void log() {
		Logger logger = appender;
		// With no appender nothing is filtered here; write() later finds no appender and drops the
		// record.
		if (logger != null && logger.enabled(tag, level) == false) {
			return;
		}
		AsyncLogger queue = worker;
		if (queue != null) {
			queue.enqueue(this);
		} else {
			write();
		}
	}

	// 交给日志输出器写出
	final void write() {
		Logger logger = appender;
		if (logger != null) {
			logger.log(this);
		}
	}

	// 记录头部：时间、级别与标签
	final void formatPrefix(TextBuilder builder) {
		// The level is appended as its name, so debug() gives the time and a space, then
		// DEBUG/ECS: followed by the message.
		builder.append(time).append(level).append("/").append(tag).append(": ");
	}

	final void formatMessage(TextBuilder builder) {
		builder.append(message);
	}

	// 完整的一行：头部与消息内容
	@Override
	public final String toString() {
		TextBuilder line = new TextBuilder();
		formatPrefix(line);
		formatMessage(line);
		return line.finish();
	}
}
