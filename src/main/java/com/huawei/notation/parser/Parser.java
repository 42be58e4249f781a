/*
 * Recursive-descent parser that fills a Node through a three-state machine. A name token picks the
 * type or value step next, a type token must be followed by '(', and the value step decides
 * between literal text and a child list. One Parser instance walks the whole tree: for a list it
 * points its node field at each new child, recurses, and then restores the owner, so node and
 * state are shared across the recursion. Each list gets its own ParseContext, whose done flag
 * marks that list's end.
 */
package com.huawei.notation.parser;

import com.huawei.notation.model.ListValue;
import com.huawei.notation.model.LiteralValue;
import com.huawei.notation.model.Node;

/**
 * 表达式语法分析类
 */
class Parser {
	
	/**
	 * 待填充的表达式节点
	 */
	private Node node;
	
	/**
	 * 表达式解析的位置
	 */
	private ParseState state;
	
	private Token currentToken;
	
	Parser( Node node, ParseState state ) {
		this.node = node;
		this.state = state;
	}
	
	private boolean parseNode( ParseContext context ) throws ParseException {
		Tokenizer tokenizer = context.tokenizer;
		
		boolean hasValue = false;
		
		// In the name step, the token's delimiter picks the next state, and a ')' here ends the
		// enclosing list instead.
		if ( state == ParseState.ParsingName ) { // 在name处
			currentToken = tokenizer.nextToken( );
			// A null token with input still left means the tokenizer stopped early, which is an
			// error; at the true end of input the current list is treated as closed.
			if ( currentToken == null ) { // end of data
				// 未read到name，那么可能是文件尾，注意name可以读到空字符串
				if ( !tokenizer.isEnded( ) ) {
					throw new ParseException( "get name token" );
				}
				context.done = true;
				return true;
			}
			
			// 拿到了name
			node.setName( currentToken.getText( ) );
			
			// Text before a closing parenthesis becomes a name with no value, so in a(b(1) c) the
			// child c is added without a value.
			if ( ( context.done = currentToken.getType( ) == TokenType.ValueEnd ) ) {
				if ( !currentToken.isEmpty( ) ) {
					tokenizer.close( );
				}
				return true;
			}
			
			if ( currentToken.getType( ) == TokenType.TypeIdentifier ) {
				state = ParseState.ParsingType;
			} else if ( currentToken.getType( ) == TokenType.ValueBegin ) {
				state = ParseState.ParsingValue;
			} else {
				throw new ParseException( "invalid token flag" );
			}
		}
		
		if ( state == ParseState.ParsingType ) {// 在type处
			currentToken = tokenizer.nextToken( );
			if ( currentToken == null ) { // end of data
				// 虽然读到了名称，但这里应该读到:或(
				throw new ParseException( "get type token" );
			}
			
			// 此时可能是"："后面紧跟"("，typeName读取一个空字符串即可
			if ( currentToken.getType( ) != TokenType.ValueBegin ) {
				throw new ParseException( "not found value begin tag, token(" + currentToken.getText( ) + "), name(" + node.getName( ) + ")" );
			}
			
			// The type name is the text before '(', so x:int(5) gets the type int.
			node.setTypeName( currentToken.getText( ) );
			
			// 接下来一定要决出分支
			state = ParseState.ParsingValue;
		}
		
		if ( state != ParseState.ParsingValue ) {// 不在value处
			throw new ParseException( "passing state should be ParsingValue" );
		}
		
		// 在value处
		currentToken = tokenizer.nextToken( );
		
		// A ')' right after '(' means a literal: a(1) gives the literal 1 and a() an empty
		// literal, while a missing token leaves the value null.
		if ( currentToken == null || currentToken.getType( ) == TokenType.ValueEnd ) { // 文字
			LiteralValue value = null;
			
			if ( currentToken != null ) { // 有值
				String str = currentToken.getText( );
				if ( str != null && str.length( ) > 0 ) {
					value = new LiteralValue( str );
				} else {
					value = new LiteralValue( "" );
				}
			}
			
			// 设置文本值
			node.setValue( value );
			
			hasValue = true;
			// 注意结束以后要再规约为child
			state = ParseState.ParsingName;
		} else {// child
			// Otherwise the token's text names the first child and its delimiter sets that child's
			// state, so a(b:t(1)) starts child b in the type step.
			ListValue value = new ListValue( );
			node.setValue( value );
			
			Node owner = node;
			node = new Node( );
			
			node.setName( currentToken.getText( ) );
			
			// 确定本节点的当前状态
			if ( currentToken.getType( ) == TokenType.TypeIdentifier ) {
				state = ParseState.ParsingType;
			} else if ( currentToken.getType( ) == TokenType.ValueBegin ) {
				state = ParseState.ParsingValue;
			} else {
				throw new ParseException( "invalid token flag" );
			}
			// Children are parsed by this same Parser with node swapped to each child in turn;
			// owner holds the list owner and is restored afterwards.
			ParseContext childContext = new ParseContext( this, tokenizer );
			
			boolean parsed;
			while ( parsed = parseNode( childContext ) ) {
				// A done call whose node has no name is the list's closing parenthesis and adds no
				// child; a named one is a trailing bare name and is kept.
				if ( childContext.done && node.isEmptyName( ) ) {
					node = null;
				} else {
					owner.addChild( node );
				}
				
				if ( childContext.done ) {
					hasValue = true;
					node = owner;
					break;
				}
				
				// Each further child starts in the state the previous call left, which is the name
				// step after a literal or after a closed list.
				node = new Node( );
			}
			
			if ( !parsed ) // 还原
				node = owner;
		}
		
		return hasValue;
	}
	
	/**
	 * Runs a single parseNode on the constructor's node, so reading stops once that node's value
	 * is complete.
	 */
	final boolean parse( String text ) throws ParseException {
		Tokenizer tokenizer = new Tokenizer( text );
		ParseContext context = new ParseContext( this, tokenizer );
		return parseNode( context );
	}
}
