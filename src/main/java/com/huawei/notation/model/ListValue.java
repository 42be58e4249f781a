/*
 * Holds a node's children in insertion order, together with a name-sorted index that serves lookup
 * by name; serialization walks the ordered list, which also keeps unnamed children.
 */
package com.huawei.notation.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 列表结构的数据域，可能是无名连续内容，也可能是有名引用
 */
public final class ListValue extends NodeValue {

	private List children;

	/**
	 * Only children with a non-empty name are indexed; a later child with the same name replaces
	 * the earlier one here, while both stay in children.
	 */
	private Map childIndex;
	
	public ListValue( ) {
		this.children = new ArrayList( );
		this.childIndex = new TreeMap( );
	}
	
	/**
	 * 根据名称查找子节点
	 * @param name 名称
	 * @return 子节点，没有则为null
	 */
	public final Node findChild( String name ) {
		// A TreeMap with natural ordering throws NullPointerException on a null key, so null is
		// answered before the lookup.
		if ( name == null )
			return null;
		
		return ( Node ) this.childIndex.get( name );
	}
	
	public final void add( Node child ) {
		if ( child != null ) {
			this.children.add( child );
			if ( !child.isEmptyName( ) ) {
				this.childIndex.put( child.getName( ), child );
			}
		}
	}
	
	@Override
	public final boolean isLiteral( ) {
		return false;
	}
	
	@Override
	public final boolean isEmpty( ) {
		return this.children == null || this.children.size( ) == 0;
	}
	
	public final List getChildren( ) {
	    return this.children;
	}
}
