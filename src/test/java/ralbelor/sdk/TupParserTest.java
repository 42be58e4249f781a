/*
 * Checks two things: how BaseObject.toString writes a request, and TupParser's lookup helpers.
 * toString is expected to write every field of the class, static ones included, inside
 * <tupRalbeLor><ClassName> tags. A list is expected as its size followed by its items indexed from
 * 0.
 */
package ralbelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.airpresenceservice.AirPresenceClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import ralbelor.object.BaseObject;
import ralbelor.object.ConnectInfo;

/** The request text handed to the native side, and reading values out of its answers. */
public class TupParserTest {

    /** A request with a serial number, a flag and a list of names. */
    static class Names extends BaseObject {
        /**
         * The output must contain this static constant, so static fields are written as well.
         */
        private static final long serialVersionUID = 7L;

        private boolean all = true;

        /**
         * A list is expected as namesSize 2 followed by names0 and names1, in list order.
         */
        private List names = Arrays.asList("Ann", "Bo");
    }

    @Test
    public void writesRequestsWithTheirClassFieldsListsAndEnums() {
        ConnectInfo connect = new ConnectInfo();
        connect.setCtrlPort(4999);
        // A null field is written as the literal text null, not left out.
        connect.setDevAddr(null);
        String text = connect.toString();
        assertTrue(text, text.startsWith("<tupRalbeLor><ConnectInfo>") && text.endsWith("</ConnectInfo></tupRalbeLor>"));
        assertTrue(text, text.contains("<ctrlPort>4999</ctrlPort>") && text.contains("<devAddr>null</devAddr>"));

        // The built capability list is expected with four H.264 entries, profile 100 first and 66
        // last. An unset h261Cap is expected as an empty element.
        String caps = AirPresenceClient.buildLocalVideoCap().toString();
        for (String part : new String[] {"<h264CapListSize>4</h264CapListSize>", "<h264Profile0>100</h264Profile0>",
            "<h264Profile3>66</h264Profile3>", "<isExist1>0</isExist1>", "<isExist3>1</isExist3>",
            "<h261Cap></h261Cap>", "<supportH264Svc>0</supportH264Svc>", "<h264Num>2</h264Num>"}) {
            assertTrue(part, caps.contains(part));
        }

        String names = new Names().toString();
        for (String part : new String[] {"<serialVersionUID>7</serialVersionUID>", "<all>true</all>",
            "<namesSize>2</namesSize><names0>Ann</names0><names1>Bo</names1>"}) {
            assertTrue(names, names.contains(part));
        }
    }

    @Test
    public void readsTheFirstElementAndFallsBackOnBadNumbers() {
        assertEquals("1", TupParser.findStringElement("<a>1</a><a>2</a>", "<a>", "</a>", "x"));
        assertEquals("x", TupParser.findStringElement("<b>1</b>", "<a>", "</a>", "x"));
        // A closing tag ahead of the opening one counts as not found.
        assertEquals("x", TupParser.findStringElement("</a><a>", "<a>", "</a>", "x"));
        assertEquals(12, TupParser.stringToInt("12", -1));
        // The leading space keeps " 5" from parsing, so the fallback -1 is returned.
        assertEquals(-1, TupParser.stringToInt(" 5", -1));
        assertEquals(-1, TupParser.stringToInt("", -1));
    }
}
