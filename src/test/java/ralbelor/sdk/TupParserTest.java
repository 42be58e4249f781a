package ralbelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.airpresenceservice.AirPresenceClient;

import org.junit.Test;
import ralbelor.object.ConnectInfo;

/** The request text handed to the native side, and reading values out of its answers. */
public class TupParserTest {

    @Test
    public void writesRequestsWithTheirClassFieldsListsAndEnums() {
        ConnectInfo connect = new ConnectInfo();
        connect.setCtrlPort(4999);
        connect.setDevAddr(null);
        String text = connect.toString();
        assertTrue(text, text.startsWith("<tupRalbeLor><ConnectInfo>") && text.endsWith("</ConnectInfo></tupRalbeLor>"));
        assertTrue(text, text.contains("<ctrlPort>4999</ctrlPort>") && text.contains("<devAddr>null</devAddr>"));

        String caps = AirPresenceClient.buildLocalVideoCap().toString();
        for (String part : new String[] {"<h264CapListSize>4</h264CapListSize>", "<h264Profile0>100</h264Profile0>",
            "<h264Profile3>66</h264Profile3>", "<isExist1>0</isExist1>", "<isExist3>1</isExist3>",
            "<h261Cap></h261Cap>", "<supportH264Svc>0</supportH264Svc>", "<h264Num>2</h264Num>"}) {
            assertTrue(part, caps.contains(part));
        }
    }

    @Test
    public void readsTheFirstElementAndFallsBackOnBadNumbers() {
        assertEquals("1", TupParser.findStringElement("<a>1</a><a>2</a>", "<a>", "</a>", "x"));
        assertEquals("x", TupParser.findStringElement("<b>1</b>", "<a>", "</a>", "x"));
        assertEquals("x", TupParser.findStringElement("</a><a>", "<a>", "</a>", "x"));
        assertEquals(12, TupParser.stringToInt("12", -1));
        assertEquals(-1, TupParser.stringToInt(" 5", -1));
        assertEquals(-1, TupParser.stringToInt("", -1));
    }
}
