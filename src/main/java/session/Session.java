/*
 * Gives the object its string form by handing it to TupParser.parseToString, so the result depends
 * entirely on that parser.
 */
package session;

import mimenia.TupParser;

/**
 * A session of the call layer; its string form is the package's XML form of an object.
 */
public final class Session {

    @Override
    public final String toString() {
        return TupParser.parseToString(this);
    }
}
