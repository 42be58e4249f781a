/*
 * Drives TupRalbeLorManager.processNotifyCallback with a notification type and its tag text. The
 * listener is a reflective proxy that records which method each type reaches and with what
 * arguments. The calls list is compared as a whole, so it also fixes that unknown types and a
 * failing listener produce no extra entry. A fresh manager and fresh lists come with each test
 * instance, so the tests share no state.
 */
package ralbelor.sdk;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import ralbelor.core.CallbackListener;
import ralbelor.core.TriState;
import ralbelor.object.WebCtrlMailContent;

/** How notifications from the native side are parsed into listener calls. */
public class TupRalbeLorManagerTest {
    /**
     * Holds one entry per listener call, in arrival order: the method name plus its arguments as
     * Arrays.toString gives them.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Keeps the raw arguments, so the fields of an object argument can be checked.
     */
    private final List<Object[]> args = new ArrayList<>();
    /**
     * The proxy stands in for the listener. The manager's two other constructor arguments are
     * null.
     */
    private final TupRalbeLorManager manager = new TupRalbeLorManager((CallbackListener) Proxy.newProxyInstance(
            CallbackListener.class.getClassLoader(), new Class<?>[] {CallbackListener.class}, (proxy, method, a) -> {
                // A call with no arguments, such as onCompleted, or with a WebCtrlMailContent, is
                // recorded by name only. Such content is checked through args instead.
                calls.add(method.getName() + (a == null || a[0] instanceof WebCtrlMailContent ? "" : Arrays.toString(a)));
                args.add(a);
                // A first argument of "fail" makes the listener throw after the call has been
                // recorded.
                if (a != null && "fail".equals(a[0])) {
                    throw new IllegalStateException("listener fault");
                }
                return null;
            }), null, null);

    @Test
    public void readsResultAndParamAndIgnoresUnknownTypes() {
        manager.processNotifyCallback(21, "<result>0</result><param>12</param>");
        // The leading space keeps the result from parsing, so onCode gets -1.
        manager.processNotifyCallback(2, "<result> 5</result>");
        manager.processNotifyCallback(18, "<result>1</result><param>4</param>");
        // A result of 1 for type 11 is expected as TriState.TUP_TRUE.
        manager.processNotifyCallback(11, "<result>1</result>");
        manager.processNotifyCallback(13, "<AirSolution>3.0</AirSolution><AirSiteName>Room</AirSiteName>");
        // An unknown type adds nothing to the calls list.
        manager.processNotifyCallback(99, "<result>0</result>");
        // The listener throws here, yet the following notification is still expected to arrive. So
        // the exception must not escape processNotifyCallback.
        manager.processNotifyCallback(14, "<CtrlSessInfo>fail</CtrlSessInfo>");
        // Empty text for type 6 is expected to give onCompleted with no arguments.
        manager.processNotifyCallback(6, "");
        assertEquals(Arrays.asList("onCodePair[0, 12]", "onCode[-1]", "onSwitch[4]",
                "onSupportChanged[" + TriState.TUP_TRUE + "]", "onTextPair[3.0, Room]", "onErrorText[fail]",
                "onCompleted"), calls);
    }

    @Test
    public void readsCapitalisedTagsOfCallAnswersAndConferenceState() {
        // For type 29 the capitalised Result is read and the lowercase result 5 is ignored, giving
        // onCodeTriple[1, 2, 3].
        manager.processNotifyCallback(29, "<result>5</result><Result>1</Result><ErrorId>2</ErrorId><ErrorCode>3</ErrorCode>");
        // ChairSate is spelled as the manager reads it. There is no MicState tag, so the mic state
        // is expected to be -1.
        manager.processNotifyCallback(20, "<Result>0</Result><ErrorId>4</ErrorId><ErrorCode>5</ErrorCode><ChairSate>1</ChairSate>"
                + "<AuxState>1</AuxState><RespState>1</RespState><CallState>2</CallState><RespResult>6</RespResult>"
                + "<RespErrorId>7</RespErrorId><RespCallHandle>8</RespCallHandle><RespCallRemote>8001</RespCallRemote>");
        assertEquals("onCodeTriple[1, 2, 3]", calls.get(0));
        // Index 1 because the type 29 call took index 0.
        WebCtrlMailContent state = (WebCtrlMailContent) args.get(1)[0];
        assertEquals(0, state.getOperResult());
        assertEquals(4, state.getErrorId());
        assertEquals(5, state.getErrorCode());
        assertEquals(1, state.getChairState());
        assertEquals(1, state.getSendAuxState());
        assertEquals(-1, state.getMicState());
        assertEquals(1, state.getIsCallResponse());
        assertEquals(2, state.getCallState());
        assertEquals(6, state.getCallResponse().getCallResult());
        assertEquals(7, state.getCallResponse().getResultId());
        assertEquals(8, state.getCallResponse().getSiteNum());
        assertEquals("8001", state.getCallResponse().getRemoteSite());
    }

    @Test
    public void readsProjectionCodeAnswersAndDetection() {
        // A successful answer passes the result, address, key and both remaining counts to
        // onDeviceFound.
        manager.processNotifyCallback(34, "<result>0</result><TermIpAddress>10.0.0.5</TermIpAddress><TempKey>ab12</TempKey>"
                + "<RemainTimes>5</RemainTimes><RemainLockTime>0</RemainLockTime>");
        // A failed answer with no other tags gives empty strings and -1 for both counts.
        manager.processNotifyCallback(34, "<result>3</result>");
        manager.processNotifyCallback(35, "<result>0</result><EuaDetectIp>10.0.0.9</EuaDetectIp>");
        assertEquals(Arrays.asList("onDeviceFound[0, 10.0.0.5, ab12, 5, 0]", "onDeviceFound[3, , , -1, -1]",
                "onCodeText[0, 10.0.0.9]"), calls);
    }
}
