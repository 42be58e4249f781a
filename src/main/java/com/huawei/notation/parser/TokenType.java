package com.huawei.notation.parser;

/**
 * 词法单元的类型
 */
enum TokenType {
	
	/**
	 * 类型标识，表达如下：
	 * <pre>
	 * ":" type
	 * </pre>
	 */
	TypeIdentifier,
	
	/**
	 * 值开始，可能是：
	 * <pre>
	 * "(" - child ")"
	 * ":" type "(" value ")"
	 * "(" - child child child ... ")"
	 * </pre>
	 */
	ValueBegin,
	
	/**
	 * 值结束
	 */
	ValueEnd,
	
	/**
	 * Initial type set in the Token constructor, then replaced by the given type.
	 */
	InvalidToken
}
