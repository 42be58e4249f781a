/*
 * Wraps a StringBuilder for chained appends; finish hands out the text once and then disables the
 * builder.
 */
package com.huawei.text.util;

// 文本生成器
public final class TextBuilder {

	public TextBuilder() {
		super();
		this.builder = new StringBuilder(64);
	}

	private StringBuilder builder;

	// 追加一个对象
	public final TextBuilder append(Object obj) {
		// After finish the builder is null, so later appends are silently ignored.
		if (builder != null) {
			builder.append(obj);
		}
		return this;
	}

	// 追加一行
	public final TextBuilder appendLine() {
		return append('\n');
	}

	// 结束字符串构建
	public final String finish() {
		if (builder == null) {
			return "";
		}
		String text = builder.toString();
		// Dropping the builder makes any further finish or toString return "".
		builder = null;
		return text;
	}

	@Override
	public final String toString() {
		if (builder == null) {
			return "";
		}
		return builder.toString();
	}

}
