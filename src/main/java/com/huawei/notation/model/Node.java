/*
 * A tree node with an optional name, an optional type name, and a value that is either literal
 * text or a list of child nodes. addChild turns a node into a list on demand. findChild resolves
 * named children through the list's index and returns the shared EMPTY node instead of null.
 * appendTo writes the node back in the parenthesised form that the parser reads, quoting literals
 * where needed.
 */
package com.huawei.notation.model;

import com.huawei.notation.parser.CharTypes;
import java.util.List;

/**
 * <p>
 * 表达式的节点对象，包含了名称(name)与数据(value)等信息。示例如下：
 * </p>
 * 
 * <pre>
 * (
 *    obj1:type1 (
 *       obj1_1 (0 (
 *          name0 ( value0 )
 *          name1 ( value1 )
 *       ))
 *       obj1_2 (1)
 *    )
 *    obj2:type2 (2)
 * )
 * </pre>
 */
public final class Node {
	
	/**
	 * 空节点
	 */
	public static final Node EMPTY = new Node( );
	
	/**
	 * name '(' names... ')' 中的name
	 */
	private String name;
	
	/**
	 * name:typename '(' ... ')' 中的typename，常用于记录数据类型
	 */
	private String typeName;
	
	/**
	 * 树节点的数据域，可能是两种情况，即文本或子节点
	 */
	private NodeValue value;
	
	 public Node( ) {
        this( ( String ) null );
    }

    public Node( String name ) {
        this( name, ( NodeValue ) null );
    }

    private Node( String name, NodeValue value ) {
        this.name = name;
        this.typeName = null;
        this.value = value;
    }
    
    /**
     * 添加子节点
     * @param child 待添加的子节点
     * @return 当前节点
     */
    public final Node addChild( Node child ) {
        // A node without a value becomes an empty list before its first child arrives.
        if ( this.value == null )
            this.value = new ListValue( );

        // A non-empty literal is kept as the first, unnamed child of the new list: a node holding
        // x that gains child c ends up with two children, an unnamed node holding x and then c. An
        // empty literal is dropped.
        if ( this.value.isLiteral( ) ) {
            ListValue list = new ListValue( );

            // 原数据不为空时，需要在新构造的列表中保留
            boolean isEmpty = this.value == null || this.value.isEmpty( );
            if ( !isEmpty ) { // 保留原内容
                list.add( new Node( null, this.value ) );
            }

            this.value = list;
        }

        ( ( ListValue ) this.value ).add( child );
        return this;
    }

	/**
	 * 设置节点数据域
	 * @param value 数据值
	 * @return 当前节点
	 */
	public final Node setValue( NodeValue value ) {
		// Replaces whatever value was there; null leaves the node printing as empty parentheses.
		this.value = value;
		return this;
	}
	
	/**
	 * 设置节点名称
	 * @param name 节点名称
	 * @return 当前节点
	 */
	public final Node setName( String name ) {
		this.name = name;
		return this;
	}
	
	/**
	 * 获取节点名称
	 * @return 节点名称
	 */
	public final String getName( ) {
		return name;
	}
	
	/**
	 * 将对象转换为字符串
	 * @param sb 存储结果的StringBuilder对象
	 * @param isRoot 是否为子节点增加缩进
	 * @param separator 子节点前输出的分隔符
	 */
	public final void appendTo( StringBuilder sb, boolean isRoot, String separator ) {
	    // Output is the name, then a colon and the type name if one is set, then parentheses
	    // around either the literal or the children, with each child preceded by the separator.
	    // Through toString, top-level children land at eight spaces and the root's closing
	    // parenthesis at four.
	    if ( !this.isEmptyName( ) ) {
	        sb.append( name );
	    }
	    
	    if ( typeName != null && typeName.length( ) != 0 ) {
	        sb.append( ':' ).append( typeName );
	    }
	    
		sb.append( '(' );
		
		if ( value != null ) {
		    String subseparator = separator;
			if ( !value.isLiteral( ) ) {
			    // Only with isRoot does each level add four spaces; otherwise every level reuses
			    // the caller's separator unchanged.
			    if ( isRoot ) {
			        subseparator = new StringBuilder( separator ).append( "    " ).toString( );
			    }

				ListValue list = ( ListValue ) value;
				for ( Node node : ( List<Node> ) list.getChildren( ) ) {
                    sb.append( subseparator );
                    node.appendTo( sb, isRoot, subseparator );
				}
			} else {
				LiteralValue literal = ( LiteralValue ) value;
				if ( !literal.isEmpty( ) ) {
					String chars = literal.getText( );
					// 输出前判断一下数据的类型，如果直接能够显示，则不用escape
					if ( chars != null && chars.length( ) != 0 ) {
						// Text is quoted when it starts or ends with whitespace, or when it
						// contains a colon, a parenthesis, a single quote, an asterisk, or a
						// character that CharTypes.needsEscape reports; otherwise it is written
						// bare.
						boolean needEscape = false;
						
						char ch;
						ch = chars.charAt( 0 );
						if ( CharTypes.isWhitespace( ch ) ) {
							needEscape = true;
						} else {
							ch = chars.charAt( chars.length( ) - 1 );
							if ( CharTypes.isWhitespace( ch ) ) {
								needEscape = true;
							}
						}
						
						if ( !needEscape ) { // 扫描是否有控制字符
							for ( int i = 0; i < chars.length( ); i++ ) {
								ch = chars.charAt( i );
								if ( ch == ':'
										|| ch == '('
										|| ch == ')'
										|| ch == '\''
										|| ch == '*' // 避免生成注释符号
										|| CharTypes.needsEscape( ch ) ) { // 需要转义的字符
									needEscape = true;
									break;
								}
							}
						}
						
						// Inside the double quotes, only characters reported by needsEscape get a
						// '^' prefix, which the tokenizer strips when reading quoted text; the
						// other structural characters are protected by the quotes alone.
						if ( needEscape ) { // 转义 ^\"'
							StringBuilder escaped = new StringBuilder( 2 + chars.length( ) + 3 );
							escaped.append( '"' );
							for ( int i = 0; i < chars.length( ); i++ ) {
								ch = chars.charAt( i );
								if ( CharTypes.needsEscape( ch ) ) {
									escaped.append( '^' ); 
								}
								escaped.append( ch );
							}
							escaped.append( '"' );
							chars = escaped.toString( );
						}
					}
					
					sb.append( chars );
				}
			}
			
			// The closing separator is written only for a non-empty list, so its parenthesis lines
			// up with the parent's indentation; an empty list prints as ().
			if ( !value.isEmpty( ) && !value.isLiteral( ) ) {
                sb.append( separator );
            }
		}
		
		sb.append( ')' );
	}

	/**
	 * 设置节点数据的typeName
	 * @param typeName typeName
	 * @return 当前节点
	 */
	public final Node setTypeName( String typeName ) {
		this.typeName = typeName;
		return this;
	}
	
	/**
	 * 获取节点的数据域{@link NodeValue}
	 * @return 节点数据值
	 */
	public final NodeValue getValue( ) {
		return this.value;
	}

	/**
	 * 设置节点数据域的值，自动调用{@link #setValue(NodeValue)}
	 * @param s 数据值
	 * @return 当前节点
	 */
	public final Node setLiteral( String s ) {
		// Replaces any existing value, including a child list.
		this.value = new LiteralValue( s );
		return this;
	}

	/**
	 * 判断本节点名称是否为空
	 * @return 是否名称为空
	 */
	public final boolean isEmptyName( ) {
		return this.name == null || this.name.length( ) == 0;
	}
	
	/**
	 * 根据名称查找子节点
	 * @param name 待查询的名称
	 * @return 查找到的节点，或{@link #EMPTY}
	 */
	public final Node findChild( String name ) {
		// EMPTY, a literal node and a node without a value all give EMPTY, so chained lookups such
		// as findChild("a").findChild("b") never return null.
		if ( this.isEmptyNode( ) || this.value == null || this.value.isLiteral( ) )
			return EMPTY;

		ListValue list = ( ListValue ) this.value;
		Node node = list.findChild( name );
		return node != null ? node : EMPTY;
	}

	/**
	 * 判断是否为空节点
	 * @return 是否空节点
	 */
	public final boolean isEmptyNode( ) {
		// This is an identity test: only the shared instance counts, not a freshly built node with
		// no name or value.
		return this == EMPTY;
	}
	
	@Override
	public final String toString( ) {
		StringBuilder sb = new StringBuilder( 64 );
		this.appendTo( sb, true, "\n    " );
		return sb.toString( );
	}
}
