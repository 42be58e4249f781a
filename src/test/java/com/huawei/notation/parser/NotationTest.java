/*
 * Parses notation text into a tree of named children with literal values, and checks that
 * NotationBuilder output parses back to the same strings. Values are read through
 * getChild(name).getValue(), and a child that is absent is the shared Node.EMPTY.
 */
package com.huawei.notation.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.notation.model.LiteralValue;
import com.huawei.notation.model.Node;

import org.junit.Test;

public class NotationTest {

    private static String text(Notation notation, String name) {
        return ((LiteralValue) notation.getChild(name).getValue()).getText();
    }

    @Test
    public void parsesTheRootWithItsChildren() throws ParseException {
        Notation notation = new Notation("(all(DEBUG) default(INFO) AirUI(VERBOSE))");
        assertEquals(3, notation.getChildren().size());
        assertEquals("DEBUG", text(notation, "all"));
        assertEquals("INFO", text(notation, "default"));
        assertEquals("VERBOSE", text(notation, "AirUI"));
        // An unknown name returns the shared Node.EMPTY instance rather than null, so callers can
        // chain lookups without null checks.
        assertSame(Node.EMPTY, notation.getChild("other"));
    }

    @Test(expected = ParseException.class)
    public void aBrokenTextThrows() throws ParseException {
        // A name with two colon-separated type parts is rejected with ParseException.
        new Notation("(a:int:x(1))");
    }

    /** Delimiters, quotes and '^' are quoted and escaped; other than printable text goes as utf8 Base64. */
    @Test
    public void builtTextReadsBack() throws ParseException {
        NotationBuilder builder = new NotationBuilder();
        builder.put("path", " a(b):\"c\" ^d'");
        builder.put("name", "中");
        // The non-ASCII value is stored as utf8(...) Base64, and parsing returns that Base64 text
        // rather than the original character.
        assertTrue(builder.toString(), builder.toString().contains("name:utf8(5Lit)"));
        Notation notation = new Notation(builder.toString());
        assertEquals(" a(b):\"c\" ^d'", text(notation, "path"));
        assertEquals("5Lit", text(notation, "name"));
    }
}
