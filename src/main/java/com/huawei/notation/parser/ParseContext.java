/*
 * Carries the tokenizer, plus a done flag that the name step sets when it reads a list's closing
 * parenthesis or the end of input.
 */
package com.huawei.notation.parser;

final class ParseContext {
	
	final Parser parser;
	
	/**
	 * 表达式解析是否到达了表达式的末尾
	 */
	boolean done;
	
	Tokenizer tokenizer;
	
	ParseContext(Parser parser, Tokenizer tokenizer) {
		this.parser = parser;
		done = false;
		this.tokenizer = tokenizer;
	}
}
