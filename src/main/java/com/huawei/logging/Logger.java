/*
 * Base class for log outputs. It decides per tag whether a record passes and appends accepted
 * lines to an optional, size-rotated log file. Levels come from a per-instance tag map backed by a
 * static default level, filled from the ECS_LOG_CFG notation file at construction, or from setAll.
 * Subclasses implement log and enabled and call levelAllows, writeToFile or logIfEnabled. File
 * writes and level lookups synchronize on the instance, and static writeCount counts file writes
 * across all instances.
 */
package com.huawei.logging;

import com.huawei.notation.model.LiteralValue;
import com.huawei.notation.model.Node;
import com.huawei.notation.parser.Notation;
import com.huawei.notation.parser.NotationBuilder;
import com.huawei.text.util.FileSink;
import com.huawei.text.util.TextBuilder;
import com.huawei.util.codec.HexUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 日志记录器，它是所有日志输出器的基类。日志输出器使用外部指定的日志级别作为写入日志的依据。
// 环境变量 ECS_LOG_CFG 可指定一个配置文件：其中 all 节点修改全部日志级别，
// default 节点定义默认日志级别，其余节点按名称定义各个类标签的日志级别。

public abstract class Logger {

	/**
	 * A config file is read only when ECS_LOG_CFG is non-empty; if it cannot be read or parsed, an
	 * error is logged and the built-in levels stay.
	 */
	public Logger() {
		super();
		this.levels = new HashMap();
		this.path = null;
		this.maxSize = 1048576L;

		Notation config = null;

		// 检查外部的定制日志环境变量
		String cfgPath = System.getenv("ECS_LOG_CFG");
		// 如果有指定外部策略文件，则加载其设置并覆盖原有的设置
		if (cfgPath != null && cfgPath.length() > 0) {
			try {
				// 加载外部的配置文件内容
				try (java.util.Scanner in = new java.util.Scanner(new File(cfgPath), "UTF-8")) {
					// The \A delimiter makes next() return the whole file as one token; an empty
					// file throws here and takes the "invalid file." path.
					config = new Notation(in.useDelimiter("\\A").next());
				}
			} catch (Exception ex) {
				LogRecord.error().append("invalid file.").log();
				config = null;
			}
			// 更新配置内容
			if (config != null) {
				LogRecord.debug().append("logcfg = ").append(cfgPath).log();
				this.configure(config);
			}
		}
	}

	// 类级变量
	private static LogLevel defaultLevel = LogLevel.INFO;
	private final Map levels; // 每一个类的标签对应一个日志输出级别
	private String path; // 当前文件名称
	private long maxSize; // 最大日志文件尺寸
	/**
	 * Package-visible and incremented after each writeToFile that reaches the write step, across
	 * all instances.
	 */
	static int writeCount = 0; // 当前进程内写入日志文件的次数

	// 从配置信息中解析日志级别
	private static LogLevel parseLevel(Node node) {
		if (node.isEmptyNode() == false) {
			String text = null;
			Object value = node.getValue();
			if ((value instanceof LiteralValue)) {
				LiteralValue literal = (LiteralValue) value;
				text = (literal == null ? null : literal.getText());
			}
			// 配置信息解析
			if (HexUtil.isEmpty(text) == false) {
				return LogLevel.parse(text);
			}
		}
		return null;
	}

	// 配置当前的日志属性
	private synchronized void configure(Notation config) {
		// 修改全部日志级别
		LogLevel level = parseLevel(config.getChild("all"));
		if (level != null) {
			Set pairSet = levels.keySet();
			for (Object key : pairSet) {
				levels.put(key, level);
			}
			defaultLevel = level;
		}
		// 修改默认日志级别
		level = parseLevel(config.getChild("default"));
		if (level != null) {
			defaultLevel = level;
		}
		// 更改各个类的级别
		List list = config.getChildren();
		if (list != null) {
			for (Object obj : list) {
				Node child = (Node) obj;
				// 过滤 all 和 default 保留字段
				if (!child.getName().equals("all") //
						&& !child.getName().equals("default")) {
					level = parseLevel(child);
					if (level != null) {
						levels.put(child.getName(), level);
					}
				}
			}
		}
	}

	// 查找指定类标签的日志级别
	private synchronized LogLevel levelFor(String tag) {
		LogLevel level = (LogLevel) levels.get(tag);
		if (level == null) {
			level = defaultLevel;
		}
		return level;
	}

	// 测试指定的日志是否需要记录
	public abstract boolean enabled(final String tag, final LogLevel level);

	// 测试指定的日志级别是否符合记录要求，以决定是否需要记录这条日志
	public final boolean levelAllows(String tag, LogLevel level) {
		LogLevel spec = levelFor(tag);
		// Passes when the record's priority is at least the tag's threshold; with a threshold
		// priority of 4, priorities 4 and above pass and 3 is rejected.
		return level.priority() >= spec.priority();
	}

	// 记录一行日志
	abstract public void log(LogRecord record);

	// 如果日志级别允许写入，向文件中写入一行日志$text
	protected final void logIfEnabled(String tag, LogLevel level, String text) {
		if (levelAllows(tag, level)) {
			writeToFile(text);
		}
	}

	// 获得最大日志文件尺寸（以字节计算），缺省值为1MiB
	public final long getMaxSize() {
		return maxSize;
	}

	// 单个日志文件的尺寸上限默认为1MiB（1048576字节），此方法将其扩大为10MiB。
	public final void enlargeLimit() {
		// 10 × 1024 × 1024 = 10485760 bytes.
		maxSize = 10L * 1024L * 1024L; // 10 MiB
	}

	protected synchronized final void writeToFile(String line) {
		// 未指定日志文件位置，日志不会被记录
		if (this.path == null) {
			return; // 直接退出，不写入任何日志
		}
		// 检出日志尺寸，如果超出限定则执行滚动更新，将旧的内容转到 .bak 文件里
		boolean rotated = false;
		boolean renameStatus = false;
		String bakPath = null;
		File file;
		// Rotates when the current length plus the line's character count exceeds maxSize;
		// File.length is 0 for a missing file. Example: 1048570 + 10 = 1048580 > 1048576, so it
		// rotates. A maxSize of 0 or less disables rotation.
		if (maxSize > 0 && (file = new File(this.path)).length() + line.length() > maxSize) {
			rotated = true;
			bakPath = this.path + ".bak";
			File bakFile = new File(bakPath);
			// Only one backup is kept: an older .bak is deleted before the rename.
			if (bakFile.exists()) {
				bakFile.delete();
			}
			renameStatus = file.renameTo(bakFile);
		}
		// 以续写模式打开日志文件
		FileSink trail = new FileSink(this.path);
		if (rotated) {
			// 记录文件滚动的结果
			String rename = (renameStatus ? "success" : "failure");
			TextBuilder note = new TextBuilder();
			note.append("rename to ").append(bakPath).append(" ").append(rename);
			// writeCount grows on every write, so only a rotation during the first write in the
			// process omits the timestamp.
			if (writeCount > 0) {
				// 非首次写入时追加附加信息
				final boolean beforeHead = false;
				note.appendLine().append(LogRecord.timestamp(beforeHead));
			}
			// The rotation note is written as a debug-formatted line ahead of the real line,
			// without any level check.
			String message = LogRecord.debug().append(note).toString();
			trail.writeLine(message);
		}
		// 写入日志
		trail.writeLine(line);
		// 关闭文件
		trail.close();
		++writeCount;
	}

	// 获取日志文件名
	public String getFileName() {
		// 由子类覆盖
		return null;
	}

	// 获取日志路径
	public synchronized final String getPath() {
		return this.path;
	}

	// 修改日志存放路径，它将在下次写入时被创建
	public synchronized final void setPath(String path) {
		// A null path turns off all file writes in writeToFile.
		this.path = path;
	}

	// 修改全部的日志级别
	public final void setAll(LogLevel level) {
		// This record is logged before the lock is taken; the new level then replaces the static
		// default and every existing tag entry.
		LogRecord.debug().append("all = ").append(level).log();
		synchronized (this) {
			defaultLevel = level;
			Set entries = levels.entrySet();
			for (Object obj : entries) {
				Map.Entry entry = (Map.Entry) obj;
				entry.setValue(level);
			}
		}
	}

	// 从内部列出标签名字
	@Override
	public synchronized String toString() {
		// Renders the default level and each tag's level as notation text.
		NotationBuilder builder = new NotationBuilder();
		builder.put("default", defaultLevel);
		Set entries = levels.entrySet();
		for (Object obj : entries) {
			Map.Entry entry = (Map.Entry) obj;
			// 键、值分别为标签名与级别
			String levelKey = (String) entry.getKey();
			LogLevel levelValue = (LogLevel) entry.getValue();
			builder.put(levelKey, levelValue);
		}
		// 生成日志配置记录文本
		Node root = builder.getRoot();
		StringBuilder text = new StringBuilder(64);
		root.appendTo(text, false, "");
		return text.toString();
	}

}
