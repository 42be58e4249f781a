/*
 * Log levels with Android-style numeric priorities and a lookup by name.
 */
package com.huawei.logging;

// 日志级别，优先级参照 android.util.Log 的定义
public enum LogLevel {
	VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6);

	private LogLevel(int priority) {
		this.priority = priority;
	}

	private final int priority;

	// 日志优先级，数值越大越重要
	public final int priority() {
		return priority;
	}

	// 由级别名称解析日志级别，未知名称返回 null
	public static LogLevel parse(String text) {
		for (LogLevel level : values()) {
			// The match is exact and case-sensitive, so "debug" gives null, and so does null.
			if (level.name().equals(text)) {
				return level;
			}
		}
		return null;
	}
}
