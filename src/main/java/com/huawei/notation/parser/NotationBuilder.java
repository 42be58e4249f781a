/*
 * Builds a flat tree: each put adds or reuses one child of the root, named by the key, and sets
 * its literal from the Java value. Strings and types not listed go through ValueWriter, so
 * unprintable text becomes Base64. Booleans, characters, numbers and ByteArrayText are written
 * directly. toString renders the root through Node's indented serializer.
 */
package com.huawei.notation.parser;

import com.huawei.notation.model.Node;
import com.huawei.notation.model.ValueWriter;
import com.huawei.text.util.ByteArrayText;
import com.huawei.util.codec.HexUtil;

/**
 * <p>
 * Notation构造器，将Java内置数据类型序列化为Notation格式
 * </p>
 * <p>
 * 目前支持的Java数据类型为：
 * <li>{@link Boolean}</li>
 * <li>{@link Character}</li>
 * <li>{@link Byte}</li>
 * <li>{@link Short}</li>
 * <li>{@link Integer}</li>
 * <li>{@link Long}</li>
 * <li>{@link Float}</li>
 * <li>{@link Double}</li>
 * <li>{@link String}</li>
 * 其他类型使用toString()的结果
 * </p>
 */
public final class NotationBuilder {

    private Node root;

    /**
     * 构造一个空的Notation构造器
     */
    public NotationBuilder( ) {
        this( new Node( ) );
    }

    private NotationBuilder( Node root ) {
        this.root = root;
    }

    /**
     * 获取Notation的根节点
     * @return 根节点
     */
    public final Node getRoot( ) {
        if ( this.root == null )
            this.root = new Node( );
        return this.root;
    }

    /**
     * 添加一个Java基础类型数据
     * @param name 数据名称
     * @param value 数据值
     */
    public final void put( String name, Object value ) {
        // A null value adds nothing, not even an empty node for the name.
        if ( value == null )
            return;

        Node root = this.getRoot( );
        // Reusing a child found by name means a second put with the same name overwrites the first
        // value. A null or empty name is never indexed, so such puts always append a new unnamed
        // child.
        Node n = root.findChild( name );
        if ( n == null || n == Node.EMPTY ) {
            n = new Node( name );
            root.addChild( n );
        }

        if ( value != null ) {
            // An Embeddable value writes nothing: a new node stays without a value, and a reused
            // node keeps its previous value.
            if ( value instanceof Embeddable ) { // 内嵌子表达式
                if ( value != null ) {
					new NotationBuilder( n );
				}
            } else if ( value instanceof Boolean ) {
                Boolean b = ( Boolean ) value;
                n.setLiteral( b == null ? null : ( b.booleanValue( ) ? "true" : "false" ) );
            } else if ( value instanceof Character ) {
                Character c = ( Character) value;
                String s = null;
                if ( c != null ) {
	                // A printable character is stored as itself. Any other character becomes a
	                // backslash, the letter u and four hex characters, from HexUtil.toHexChar
	                // applied to the value shifted right by 12, 8, 4 and 0 bits.
	                if ( CharTypes.isPrintable( c.charValue( ) ) ) {
	                    s = String.valueOf( c.charValue( ) );
	                } else {
	                    s = new StringBuilder( 6 ).append( "\\u" )
	                            .append( HexUtil.toHexChar( c.charValue( ) >> 12 ) )
	                            .append( HexUtil.toHexChar( c.charValue( ) >> 8 ) )
	                            .append( HexUtil.toHexChar( c.charValue( ) >> 4 ) )
	                            .append( HexUtil.toHexChar( c.charValue( ) >> 0 ) ).toString( );
	                }
                }

                n.setLiteral( s );
            } else if ( value instanceof Byte ) {
                Byte b = ( Byte ) value;
                n.setLiteral( b == null ? null : b.toString( ) );
            } else if ( value instanceof Short ) {
                Short s = ( Short ) value;
                n.setLiteral( s == null ? null : s.toString( ) );
            } else if ( value instanceof Integer ) {
                Integer i = ( Integer ) value;
                n.setLiteral( i == null ? null : i.toString( ) );
            } else if ( value instanceof Long ) {
                Long l = ( Long ) value;
                n.setLiteral( l == null ? null : l.toString( ) );
            } else if ( value instanceof Float ) {
                Float f = ( Float ) value;
                n.setLiteral( f == null ? null : f.toString( ) );
            } else if ( value instanceof Double ) {
                Double d = ( Double ) value;
                n.setLiteral( d == null ? null : d.toString( ) );
            } else if ( value instanceof String ) {
                // Strings may need Base64, so they go through ValueWriter; ByteArrayText below is
                // stored from its toString without that check.
                ValueWriter.escapeInto( ( String ) value, n );
            } else if ( value instanceof ByteArrayText ) {
                ByteArrayText array = ( ByteArrayText ) value;
                n.setLiteral( array == null ? null : array.toString( ) );
            } else {
                ValueWriter.escapeInto( value.toString( ), n );
            }
        }
    }

    /**
     * 将所有节点转换为字符串串
     * @return notation表达式
     */
    @Override
    public final String toString( ) {
        return this.getRoot( ).toString( );
    }
}
