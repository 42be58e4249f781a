/*
 * One lexical unit: the text read before a delimiter, with trailing whitespace trimmed, typed by
 * that delimiter. For example, name:type(value) yields name as TypeIdentifier, type as ValueBegin
 * and value as ValueEnd.
 */
package com.huawei.notation.parser;

/**
 * 词法单元
 */
final class Token {
	
	/**
	 * 词法单元所在的词法分析器
	 */
	final Tokenizer tokenizer;
	
	/**
	 * 词法单元的类型
	 */
	private TokenType type;
	
	/**
	 * 词法单元包含的文本
	 */
	private String text;
	
	Token( Tokenizer tokenizer, TokenType type, String text ) {
		this.tokenizer = tokenizer;
		this.type = TokenType.InvalidToken;
		
		this.type = type;
		this.text = text;
	}
	
	/**
	 * 获取词法单元的类型{@link TokenType}
	 * @return 词法单元的类型
	 */
	final TokenType getType( ) {
		return this.type;
	}
	
	/**
	 * 获取词法单元包含的文本
	 * @return 词法单元包含的文本
	 */
	final String getText( ) {
		return this.text;
	}
	
	final boolean isEmpty( ) {
		return this.text == null || this.text.length( ) == 0;
	}
}
