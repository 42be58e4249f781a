/*
 * Stores a string as a node's literal. If any character is neither printable nor whitespace
 * according to CharTypes, it stores instead the Base64 form of the string's UTF-8 bytes and sets
 * the node's type name to utf8.
 */
package com.huawei.notation.model;

import com.huawei.notation.parser.CharTypes;
import com.huawei.util.codec.Base64Encoder;
import java.io.UnsupportedEncodingException;

/**
 * 将字符串写入节点，含有不可直接输出的字符时编码后以utf8类型写入
 */
public final class ValueWriter {

    public static Node escapeInto( String value, Node node ) {
        if ( value != null ) {
            boolean hasInvalidCharater = false;
            for ( int i = 0; i < value.length( ); i++ ) {
                final char ch = value.charAt( i );
                if ( !CharTypes.isPrintable( ch ) && !CharTypes.isWhitespace( ch ) ) {
                    hasInvalidCharater = true;
                    break;
                }
            }

            if ( hasInvalidCharater ) {
                // UTF-8 is supported on every Java platform, so this catch should not fire; if it
                // did, execution falls through and the raw string is stored.
                try {
                    byte[] bytes = value.getBytes( "UTF-8" );
                    value = Base64Encoder.encode( bytes );
                    node.setLiteral( value );
                    node.setTypeName( "utf8" );
                    return node;
                } catch ( UnsupportedEncodingException e ) { // ignore
                }
            }
        }
        
        // A null value also ends up here and gives a literal with null text, which serializes as
        // empty.
        node.setLiteral( value );
        return node;
    }
}
