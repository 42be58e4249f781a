/*
 * Reads a string one UTF-16 char at a time through a position that advance keeps inside 0..length.
 * next and peek return -1 at the end. back and rewind step back one place, and skipSpaces consumes
 * characters up to and including the first non-whitespace one.
 */
package com.huawei.text.util;

// 字符串的文本游标
public final class StringCursor implements CharCursor {

	public StringCursor(String text) {
		super();
		this.source = text;
		this.position = 0;
	}

	private String source;
	private int position;

	// 前进 n 个字符
	private void advance(int n) {
		this.position += n;
		if (this.position >= this.source.length()) {
			this.position = this.source.length();
		}
		if (this.position < 0) {
			this.position = 0;
		}
	}

	// 获取指定位置的字符值
	private int codeAt(int index) {
		// Returns a UTF-16 code unit, so a supplementary character arrives as two values.
		return this.source.charAt(index);
	}

	// 测试游标是否到达尾部
	public final boolean isEnd() {
		return this.source.length() - this.position <= 0;
	}

	// 返回当前游值并前进一个字符
	public final int next() {
		if (isEnd()) {
			return -1;
		}
		int code = codeAt(this.position);
		this.forward();
		return code;
	}

	// 查看当前值，但游标不前进
	public final int peek() {
		if (this.isEnd()) {
			return -1;
		}
		return codeAt(this.position);
	}

	// 游标后退一格
	public final void back() {
		advance(-1);
	}

	// 游标前进一格
	public final void forward() {
		advance(1);
	}

	// 跳过字符串中的空白字符，遇到的第一个非空字符将被返回
	public final int skipSpaces() {
		// The returned character is already consumed; callers that need it again call rewind.
		for (;;) {
			if (this.isEnd()) {
				return -1;
			}
			int code = this.next();
			// 跳过空字符
			if (Character.isWhitespace((char) code)) {
				continue;
			}
			return code;
		}
	}

	// 游标撤回一个字符
	@Override
	public final void rewind() {
		advance(-1);
	}
}
