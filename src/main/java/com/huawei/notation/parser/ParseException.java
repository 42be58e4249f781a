/*
 * Thrown by the parser when the token sequence breaks the grammar.
 */
package com.huawei.notation.parser;

/**
 * 表达式语法分析异常
 */
public final class ParseException extends Exception
{
	public ParseException() {
	}
	
	public ParseException( String msg )
	{
		super( msg );
	}
}
