/*
 * Sorts single characters into whitespace, printable ASCII, or characters that need a caret
 * escape.
 */
package com.huawei.notation.parser;

/**
 * 字符分类：空白、可直接输出的字符与需要转义的字符
 */
public final class CharTypes {
	
	private CharTypes( ) {
	}
	
	/**
	 * 与词法分析器跳过的空白相同
	 */
	public static boolean isWhitespace( char ch ) {
		return Character.isWhitespace( ch );
	}
	
	/**
	 * 可直接输出的字符，即可见的 ASCII 字符与空格
	 */
	public static boolean isPrintable( char ch ) {
		// The range runs from space to tilde; tab, newline and every non-ASCII character fail.
		return ch >= 0x20 && ch <= 0x7E;
	}
	
	/**
	 * 引号内需要以 '^' 转义的字符
	 */
	public static boolean needsEscape( char ch ) {
		return ch == '^' || ch == '"';
	}
}
