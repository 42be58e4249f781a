/*
 * Parser preset to begin at a node's name, as a whole document does.
 */
package com.huawei.notation.parser;

import com.huawei.notation.model.Node;

public final class RootParser extends Parser {
	
	public RootParser( Node root ) {
		super( root, ParseState.ParsingName );
	}
}
