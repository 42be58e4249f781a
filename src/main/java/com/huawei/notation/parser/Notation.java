/*
 * Parses the text once, in the constructor, into an unnamed root, starting in the name step, and
 * then answers lookups on the root's direct children. A syntax error propagates as ParseException,
 * so no Notation is built from bad text.
 */
package com.huawei.notation.parser;

import com.huawei.notation.model.ListValue;
import com.huawei.notation.model.Node;
import com.huawei.notation.model.NodeValue;
import java.util.List;

/**
 * 表达式
 */
public final class Notation {
	
	private Node root;
	
	public Notation( String text ) throws ParseException {
		Node root = new Node( );
		RootParser parser = new RootParser( root );
		parser.parse( text );
		
		this.root = root;
	}
	
	/**
	 * 根据给定的名称查找下级子节点
	 * @param name 名称
	 * @return 子节点，如果没有则为空节点{@link Node#EMPTY}
	 */
	public final Node getChild( String name ) {
		return ( root != null ? root.findChild( name ) : Node.EMPTY );
	}
	
	/**
	 * 获取所有子节点
	 * @return 子节点列表
	 */
	public final List getChildren( ) {
		// Returns null both when the root's value is not a list and when the list is empty, so
		// callers never receive an empty list.
		if ( root != null ) {
			NodeValue value = root.getValue( );
			if ( value instanceof ListValue ) {
				ListValue list = ( ListValue ) value;
				return ( list != null && !list.isEmpty( ) ) ? list.getChildren( ) : null;
			}
		}
		return null;
	}
	
	@Override
	public final String toString( ) {
		Node root = this.root != null ? this.root : Node.EMPTY;
		return root.toString( );
	}
}
