/*
 * Splits notation text into tokens, each made of the characters read up to a ':', '(' or ')', and
 * that delimiter gives the token's type. Quoted runs are copied literally with '^' escaping the
 * next character, and (* ... *) comments, which may nest, are skipped. A null token stands for the
 * end of input or for input that ends mid-token; the parser tells the two apart through isEnded.
 */
package com.huawei.notation.parser;

import com.huawei.text.util.CharCursor;
import com.huawei.text.util.StringCursor;

/**
 * 词法分析器
 */
final class Tokenizer {
	
	private CharCursor reader;
	
	/**
	 * A reused buffer, cleared at the start of every nextToken.
	 */
	private StringBuilder text = new StringBuilder( 1024 );
	
	Tokenizer( String text ) {
		reader = new StringCursor( text );
	}
	
	private Token createToken( TokenType type ) {
		int pos = text.length( );
		// Only trailing whitespace is cut: leading spaces were skipped by skipSpaces and inner
		// spaces stay, so "my name (" gives the name "my name".
		while ( pos > 0 && Character.isWhitespace( text.charAt( pos - 1 ) ) ) {
			pos -= 1;
		}
		text.delete( pos, text.length( ) );
		return new Token( this, type, text.toString( ) );
	}
	
	private void appendChar( int c ) {
		text.append( ( char ) c );
	}
	
	private int readChar( ) {
		return reader.next( );
	}
	
	private void unreadChar( ) {
		reader.rewind( );
	}
	
	private int readFirstChar( ) {
		return reader.skipSpaces( );
	}
	
	final Token nextToken( ) {
		text.delete( 0, text.length( ) );
		
		int ch = readFirstChar( );
		if ( ch == -1 ) {
			return null; // end of data
		}
		
		TokenType type;
		while ( true ) {
			if ( ':' == ch ) {
				type = TokenType.TypeIdentifier;
				break;
			}
			
			// A '(' is the value delimiter unless a '*' follows, which opens a comment instead; a
			// '(' as the last character yields null.
			if ( '(' == ch ) {
				int next = reader.peek( );
				if ( next == -1 ) {
					return null; // end of data
				}
				
				if ( next != '*' ) {
					type = TokenType.ValueBegin;
					break;
				}
				
				// 注释开头 "(*"，不记录到token里，注释可以嵌套
				reader.forward( );
				
				int prev = readChar( );
				if ( prev == -1 ) { // end of data
					return null;
				}
				
				// Depth counts nested comment openers. The loop ends at the matching closer or at
				// the end of input, then skips spaces to the next character, which the outer
				// readChar reads again. Text gathered before the comment is kept.
				int depth = 1;
				while ( true ) {
					next = readChar( );
					if ( next == -1 || ( '*' == prev && ')' == next && --depth <= 0 ) ) {
						if ( readFirstChar( ) == -1 ) {
							return null; // end of data
						}
						break;
					}
					if ( '(' == prev && '*' == next ) {
						depth++;
					}
					prev = next;
				}
				unreadChar( ); // 退回注释后的第一个非空字符
			} else if ( ')' == ch ) {
				type = TokenType.ValueEnd;
				break;
			} else if ( '\'' == ch || '"' == ch ) {
				// Adjacent quoted runs separated only by spaces are joined, so 'ab' "cd" reads as
				// abcd, and each run must close with the same quote that opened it.
				while ( true ) {
					// 寻找key，key是以成对单引号或双引号包住的若干个字符（可以是空），结构如下：
					// key ::= 引号 { 转义字符 | . } 引号
					int next = readChar( );
					if ( next == -1 // end of data
							|| ch == next ) { // 引号关闭
						if ( reader.isEnd( ) ) {
							return null; // format error
						}
						
						ch = readFirstChar( ); // 跳过空格
						if ( ch == -1 ) {
							break;
						}
						
						if ( '\'' != ch && '"' != ch ) {
							unreadChar( ); // 退回该字符，留待下一轮读取
							break;
						}
						// 紧跟的引号串接在前一串之后
						continue;
					}
					
					if ( '^' == next ) { // 转义字符，截取下一个字符
						next = readChar( );
						if ( next == -1 ) {
							return null; // end of data
						}
					}
					
					appendChar( next );
				}
			} else {
				appendChar( ch );
			}
			
			// Input that ends before any delimiter yields null, so bare text at the very end forms
			// no token.
			ch = readChar( );
			if ( ch == -1 ) { // end of data
				return null;
			}
		}
		
		return createToken( type );
	}
	
	/**
	 * 是否到达文件尾
	 * @return 是否到达文件尾
	 */
	final boolean isEnded( ) {
		return reader.isEnd( );
	}
	
	/**
	 * 关闭词法分析器
	 */
	final void close( ) {
		reader.back( );
	}
}
