/*
 * Base for node values; isLiteral tells Node whether to cast to LiteralValue or ListValue.
 */
package com.huawei.notation.model;

public abstract class NodeValue {
	
	public abstract boolean isLiteral( );
	
	public abstract boolean isEmpty( );
	
}
