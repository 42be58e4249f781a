/*
 * Tests for the mimenia TupParser, which reads call information, server conference lists, history
 * and message-waiting lists, and conference status from tag-delimited text, and which builds
 * port-range and video-level requests. Each test builds its input inline, parses it, and turns the
 * result back into <tupCall> text with parseToString. Most checks then look for substrings of that
 * text, so they depend on the tag names and field order the serialiser writes. The last test
 * covers the fallbacks of findStringElement and stringToInt.
 */
package mimenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import session.ConfList;

public class TupParserTest {

    /** Every tag pair CALL_INFO_DATAk / k+1 that parseCallInfo reads, holding the number k. */
    @Test
    public void parseCallInfoReadsEveryTag() throws Exception {
        // This tag sits outside the pair loop, so its expected value 1 at the end of the field
        // list can only come from here.
        StringBuilder xml = new StringBuilder("<isRmtLyncTerminal>1</isRmtLyncTerminal>");
        // k runs 1, 3, ..., 97, so the pairs CALL_INFO_DATA1/2 up to CALL_INFO_DATA97/98 are all
        // looked up. If any of these is not a public field, getField throws NoSuchFieldException
        // and the test fails.
        for (int k = 1; k < 99; k += 2) {
            // get(null) reads a static field, and its value is used as the tag text. Wrapping the
            // number k lets each output value show which pair it was read from: telNum 9 comes
            // from CALL_INFO_DATA9/10.
            xml.append(TupParser.class.getField("CALL_INFO_DATA" + k).get(null)).append(k)
                    .append(TupParser.class.getField("CALL_INFO_DATA" + (k + 1)).get(null));
        }
        String info = TupParser.parseToString(TupParser.parseCallInfo(xml.toString()));
        // sipAccountId (pair 1/2) and callId (pair 3/4) must be the first two fields written, in
        // that order.
        assertTrue(info, info.startsWith("<tupCall><CallInfo><sipAccountId>1</sipAccountId><callId>3</callId>"));
        // The rest are checked only for presence, not position. For example, haveSdp 43 must come
        // from pair 43/44.
        for (String field : new String[] {"<telNum>9<", "<remoteUri>11<", "<reasonCode>15<", "<isPassiveEnd>19<",
                "<haveSdp>43<", "<uriType>47<", "<serverConfId>81<", "<confTopology>97<", "<isRmtLyncTerminal>1<"}) {
            assertTrue(field, info.contains(field));
        }
    }

    /**
     * The input holds none of the tags parseCallInfo needs for its numbers, and the test expects a
     * NumberFormatException rather than default values.
     */
    @Test(expected = NumberFormatException.class)
    public void parseCallInfoWithoutItsNumbersThrows() {
        TupParser.parseCallInfo("<callStateInfo/telNum>1</callStateInfo/telNum>");
    }

    @Test
    public void parserSvrConfListReadsTheAttendees() {
        // Every attendee tag carries the index i, starting at 0. The values are built from i
        // (number 20i, role i, AttendeeID 7i, name Anni), so attendee 1 must give number 201,
        // attendeeId 71 and name Ann1.
        String xml = "<ConfId>5</ConfId><AttendeeCount>2</AttendeeCount>";
        for (int i = 0; i < 2; i++) {
            xml += "<AttendeeNumber" + i + ">20" + i + "</AttendeeNumber" + i + "><Role" + i + ">" + i + "</Role" + i
                    + "><State" + i + ">3</State" + i + "><Right" + i + ">0</Right" + i + "><AttendeeID" + i + ">7" + i
                    + "</AttendeeID" + i + "><ulShare" + i + ">1</ulShare" + i + "><acAttendeeName" + i + ">Ann" + i
                    + "</acAttendeeName" + i + ">";
        }
        ConfList list = TupParser.parserSvrConfList(xml);
        assertEquals(2, list.getAttendeeCount());
        String text = TupParser.parseToString(list);
        // The list size (attendeesSize 2) is expected right after attendeeCount and before the
        // first entry, number0 200.
        assertTrue(text, text.startsWith("<tupCall><ConfList><confId>5</confId><attendeeCount>2</attendeeCount>"
                + "<attendeesSize>2</attendeesSize><number0>200</number0>"));
        // fullNumber, linkDesktop and linkIpPhone have no input tags and appear empty. shareFlag,
        // read from ulShare, closes each attendee.
        assertTrue(text, text.endsWith("<number1>201</number1><fullNumber1></fullNumber1><role1>1</role1><state1>3</state1>"
                + "<right1>0</right1><attendeeId1>71</attendeeId1><linkDesktop1></linkDesktop1>"
                + "<linkIpPhone1></linkIpPhone1><name1>Ann1</name1><shareFlag1>1</shareFlag1></ConfList></tupCall>"));
    }

    @Test
    public void indexedEntriesFromZeroAreAllRead() {
        // Entries indexed 0 and 1 are both expected, in index order.
        assertEquals(Arrays.asList("8001", "8002"),
                TupParser.parserHistoryInfo("<historyNum0>8001</historyNum0><historyNum1>8002</historyNum1>"));
        List waiting = TupParser.parserMsgWaitInfo("<msgType0>1</msgType0><newMsgNum0>2</newMsgNum0>"
                + "<msgType1>3</msgType1><newMsgNum1>4</newMsgNum1>");
        assertEquals(2, waiting.size());
        // Entry 1 must hold the second pair's values (3 and 4), so the list keeps the order of the
        // indices.
        String text = TupParser.parseToString(waiting.get(1));
        assertTrue(text, text.contains("<msgType>3</msgType>") && text.contains("<newMsgNum>4</newMsgNum>"));
    }

    @Test
    public void conferenceStatusKeepsItsAccessNumber() {
        String text = TupParser.parseToString(TupParser.parserUsmIncAsStatusInfo(
                "<acConfAccessNumber>123</acConfAccessNumber><acMute>1</acMute><acHandsState>0</acHandsState>"));
        // acConfAccessNumber becomes confAccessNumber. canListen and speaking have no input and
        // are written empty between the given fields.
        assertTrue(text, text.contains("<confAccessNumber>123</confAccessNumber><canListen></canListen><mute>1</mute>"
                + "<speaking></speaking><handStatus>0</handStatus>"));
    }

    @Test
    public void buildersWrapTheirValuesInTupCall() {
        // Each inner element is followed by CRLF, and so is the closing wrapper tag. The closing
        // tupCall tag gets none.
        assertEquals("<tupCall><rtpPortRange><minPort>1000</minPort>\r\n<maxPort>2000</maxPort>\r\n</rtpPortRange>\r\n"
                + "</tupCall>", TupParser.getPortRangeData(1000, 2000));
        assertEquals("<tupCall><videoLevel><level>1</level>\r\n<maxMBPS>2</maxMBPS>\r\n<maxFS>3</maxFS>\r\n"
                + "<maxBR>4</maxBR>\r\n</videoLevel>\r\n</tupCall>", TupParser.getVideoLevelData(1, 2, 3, 4));
    }

    @Test
    public void missingOrBadValuesGiveTheDefault() {
        // Of two matches, the first one is returned.
        assertEquals("1", TupParser.findStringElement("<a>1</a><a>2</a>", "<a>", "</a>", "d"));
        // A closing tag ahead of the opening one gives the default.
        assertEquals("d", TupParser.findStringElement("</a><a>", "<a>", "</a>", "d"));
        assertEquals("d", TupParser.findStringElement(null, "<a>", "</a>", "d"));
        // Text that is not a number gives back the default passed in.
        assertEquals(TupParser.BUTT, TupParser.stringToInt("x1", TupParser.BUTT));
        assertEquals(0, TupParser.stringToInt("", 0));
    }
}
