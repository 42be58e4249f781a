/*
 * Sends each record to Android logcat when Log.isLoggable accepts its tag and priority.
 * Independently, it appends the prefixed message to the log file when this logger's own tag levels
 * allow it. The message body is formatted once and shared by both outputs.
 */
package com.huawei.logging;

import android.util.Log;

import com.huawei.text.util.TextBuilder;

// 输出到 Android logcat 的日志输出器，同时按级别写入日志文件
final public class LogcatAppender extends Logger {
	public LogcatAppender() {
		super();
	}

	// 参照 android.util.Log 的定义
	private static boolean isLoggable(String tag, LogLevel level) {
		// Android's Log.isLoggable is queried with the level's priority value.
		return Log.isLoggable(tag, level.priority());
	}

	@Override
	public final void log(LogRecord record) {
		TextBuilder body = new TextBuilder();
		record.formatMessage(body);
		// 生成消息内容
		String message = body.finish();

		String tag = record.tag;
		LogLevel level = record.level;
		// 打印消息内容
		if (isLoggable(tag, level)) {
			// Levels whose priority equals one of the five Log constants go to the matching call;
			// any other priority falls to the default branch.
			switch (level.priority()) {
			case android.util.Log.VERBOSE:
				// 描述特有细节信息
				Log.v(tag, message);
				break;
			case android.util.Log.DEBUG:
				// 关系到系统的诊断问题
				Log.d(tag, message);
				break;
			case android.util.Log.INFO:
				// 关系到系统的检查口信息
				Log.i(tag, message);
				break;
			case android.util.Log.WARN:
				// 可能影响系统稳定性的警息
				Log.w(tag, message);
				break;
			case android.util.Log.ERROR:
				// 导致不可预知的运行时异常或损坏
				Log.e(tag, message);
				break;
			// The level name is kept in the text because Log.v alone would hide the level.
			default:
				// 其他级别带级别前缀输出
				Log.v(tag, "[" + level + "] " + message);
				break;
			}
		}

		// 前缀与消息内容一起写入日志文件
		TextBuilder prefixBuilder = new TextBuilder();
		record.formatPrefix(prefixBuilder);
		String prefix = prefixBuilder.finish();
		// This check uses levelAllows, not isLoggable, so a message can reach the file but not
		// logcat, or the reverse.
		logIfEnabled(record.tag, record.level, prefix + message);
	}

	@Override
	public final boolean enabled(String tag, LogLevel level) {
		// True if either output would accept the record, so callers can skip building records
		// neither side would write.
		return levelAllows(tag, level) || isLoggable(tag, level);
	}
}
