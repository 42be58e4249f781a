package com.huawei.text.util;

import com.huawei.logging.LogRecord;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

// 文本文件输出器
public final class FileSink {

	// 以文件创建构造器，文件将以续写模式打开
	public FileSink(String filePath) {
		super();
		this.open(filePath);
	}

	private String path;

	private FileWriter fileWriter;
	private BufferedWriter buffered;
	private PrintWriter printer;

	// 打开文本文件
	private FileSink open(String filePath) {
		// Closing first keeps a reopen from leaving the previous writers open.
		close();
		this.path = filePath;
		try {
			// The second argument appends to an existing file and creates a missing one.
			fileWriter = new FileWriter(path, true);
			buffered = new BufferedWriter(fileWriter, 1024);
			printer = new PrintWriter(buffered);
		} catch (Exception ex) {
			// Failures are only reported, on the error stream: a log record would come back to this
			// file and fail again. Writers after the one that failed stay null.
			ex.printStackTrace();
		}
		return this;
	}

	// 写入一行文字
	public final FileSink writeLine(String text) {
		// Without a successful open the line is dropped; open reported the failure.
		if (printer != null) {
			printer.println(text);
		}
		return this;
	}

	// 关闭文本文件
	public final void close() {
		// The outermost writer closes first so buffered text is flushed. Fields are nulled so a
		// repeated close does nothing.
		if (this.printer != null) {
			printer.close();
			this.printer = null;
		}
		if (this.buffered != null) {
			try {
				buffered.close();
			} catch (IOException ex) {
				LogRecord.error().append(ex).log();
			}
			this.buffered = null;
		}
		if (this.fileWriter != null) {
			try {
				fileWriter.close();
			} catch (IOException ex) {
				LogRecord.error().append(ex).log();
			}
			this.fileWriter = null;
		}
	}
}
