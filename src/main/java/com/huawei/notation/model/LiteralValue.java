/*
 * Wraps one text value; null and the empty string both count as empty, so the owning node
 * serializes as bare parentheses.
 */
package com.huawei.notation.model;

/**
 * 文本结构的数据域
 */
public final class LiteralValue extends NodeValue {

	private String text;

	public LiteralValue( ) {
		this( ( String ) null );
	}
	
	public LiteralValue( String text ) {
		this.text = text;
	}
	
	@Override
	public final boolean isLiteral( ) {
		return true;
	}
	
	@Override
	public final boolean isEmpty( ) {
		return this.text == null || this.text.length( ) == 0;
	}
	
	final public String getText( ) {
		return this.text;
	}
}
