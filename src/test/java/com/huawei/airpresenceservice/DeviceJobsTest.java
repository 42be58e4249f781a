/*
 * Drives connection, authorisation, web control, calls, camera, data sharing and disconnection
 * through PresenceSession and AirPresenceClient against the StandIn device, then exercises TupConf
 * directly. Each test records every event the session reports into a per-instance list, and reads
 * results back through last(). A device command only takes effect after settle(), which lets the
 * StandIn worker and then the main looper run. connect() is the shared entry point and must run
 * before any web-control job, since those need an authorised session and an open channel.
 */
package com.huawei.airpresenceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.handler.CallbackHandler;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.util.CallResponse;
import com.huawei.airpresenceservice.util.Quality;
import com.huawei.common.BitmapUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import mimenia.TupConf;
import mimenia.Tupmedia;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ralbelor.core.TriState;
import ralbelor.object.EuaDetectParam;
import ralbelor.object.WebCtrlCamCtrl;
import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlSwitch;
import standin.StandIn;

/**
 * The device jobs through PresenceSession and AirPresenceClient, built and driven as the app's
 * AppManager and screens do, against the stand-in device (stubs/standin.properties); and the
 * conference server through TupConf.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {
    private static final String ADDRESS = "127.0.0.1";
    private static final String PASSWORD = "123456";
    /**
     * The listener is subscribed to each of these ids in setUp and removed in tearDown, so an id
     * missing here never reaches the events list and last() returns null for it.
     */
    private static final int[] EVENTS = {100001, 100002, 100003, 100004, 100005, 100007, 100009, 100012, 100013,
        100015, 100016, 100018, 100019, 100020, 100021, 100022, 21006, 21007, 21010, 21014, 31002};

    // AirPresenceClient is a singleton bound to its first session: the app's, AppManager's.
    private static PresenceSession session;
    private static AirPresenceClient client;

    /**
     * A fresh list comes with each test instance, so events from one test never leak into the
     * next, though they do pile up within a test.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final ResultCallback listener = (event, payload) -> events.add(new Object[] {event, payload});

    @Before
    public void setUp() {
        // The session and client are fetched only once, because later tests must reuse the same
        // singleton that the first session bound.
        if (session == null) {
            session = AppManager.getInstance().session;
            client = AppManager.getInstance().client;
        }
        // init runs before every test with a new CallbackHandler, so each test starts with freshly
        // bound callbacks on the shared session.
        session.init(client, new CallbackHandler());
        for (int event : EVENTS) {
            session.addListener(event, listener);
        }
    }

    @After
    public void tearDown() throws Exception {
        // A test that left a device attached is disconnected here, and the field is cleared before
        // the listener goes, so the next test does not start connected.
        if (session.airConnection != null) {
            session.disconnectDevice(session.airConnection);
            session.airConnection = null;
            settle();
        }
        session.removeListener(listener);
    }

    /**
     * Order matters: the StandIn device finishes its pending work first, then the main looper runs
     * the callbacks that work posted, and only then do the listeners see the events.
     */
    private static void settle() throws InterruptedException {
        StandIn.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payload of the last event of this id. */
    private Object last(int event) {
        // Later events of the same id overwrite earlier ones, so repeated attempts within one test
        // report their latest result, and an id never seen gives null.
        Object payload = null;
        for (Object[] e : events) {
            if ((Integer) e[0] == event) {
                payload = e[1];
            }
        }
        return payload;
    }

    /** Connects and authorises as the main screen does on 100003 and 100001; opens the web-control channel on 3.0. */
    private AirDeviceConnection connect(String address, String password) throws Exception {
        AirDeviceConnection dev = new AirDeviceConnection();
        dev.setDeviceIp(address);
        dev.setDevicePass(password);
        session.airConnection = dev;
        session.attachDevice(dev);
        settle();
        // Authorisation is attempted only when event 100003 last carried 0. The check uses equals
        // on a boxed 0 so that a missing event (null) also skips it.
        if (Integer.valueOf(0).equals(last(100003))) {
            client.auth(dev);
            settle();
        }
        // The web-control channel is opened only for an authorised session reporting version
        // "3.0". The control tests below depend on this channel being open.
        if (session.authorized && "3.0".equals(session.version)) {
            client.createWebCtrlChannel(dev, session.sessionInfo);
            settle();
        }
        return dev;
    }

    @Test
    public void connectsToTheDeviceWithItsPassword() throws Exception {
        connect(ADDRESS, PASSWORD);
        assertEquals("Meeting Room", last(100012));
        assertEquals("3.0", last(100013));
        assertEquals(0, last(100001));
        assertTrue(session.authorized);
        assertEquals(0, last(100005));
        assertTrue(session.channelInited);
    }

    @Test
    public void failsAtAnotherAddressAndWithAWrongPassword() throws Exception {
        // The unknown address gives 7 on 100003, so connect() never calls auth and 100001 stays
        // null.
        connect("10.1.2.3", PASSWORD);
        assertEquals(7, last(100003));
        assertEquals(null, last(100001));
        // The right address with the wrong password connects (0 on 100003) but authorisation fails
        // with 1, leaving the session unauthorised.
        connect(ADDRESS, "654321");
        assertEquals(0, last(100003));
        assertEquals(1, last(100001));
        assertFalse(session.authorized);
    }

    @Test
    public void projectionCodeGivesTheDevice() throws Exception {
        EuaDetectParam detect = new EuaDetectParam();
        detect.setServerIp(ADDRESS);
        // Detecting the server at ADDRESS comes before connectByEua, and its address is expected
        // back as the payload of 100020.
        client.detectEua(detect);
        AirDeviceConnection dev = new AirDeviceConnection();
        dev.setEuaAddress(ADDRESS);
        dev.setProjectCode("135790");
        session.connectByEua(dev);
        settle();
        assertEquals(ADDRESS, last(100020));
        CallResponse wrong = (CallResponse) last(100019);
        // A wrong projection code gives result 3 and leaves 4 tries; the second connectByEua
        // reuses the same connection with the right code.
        assertEquals(3, wrong.result);
        assertEquals(4, wrong.remainCount);
        dev.setProjectCode("246810");
        session.connectByEua(dev);
        settle();
        CallResponse found = (CallResponse) last(100019);
        assertEquals(0, found.result);
        assertEquals(ADDRESS, found.ip);
        // The address and password come from the server's response rather than from the constants,
        // showing that the code alone is enough to authorise.
        connect(found.ip, found.password);
        assertEquals(0, last(100001));
    }

    @Test
    public void switchesTheMicOffAndOn() throws Exception {
        connect(ADDRESS, PASSWORD);
        session.applySwitch(WebCtrlSwitch.WEB_CTRL_CLOSE);
        settle();
        assertEquals(0, session.micState);
        session.applySwitch(WebCtrlSwitch.WEB_CTRL_OPEN);
        settle();
        assertEquals(1, session.micState);
        assertEquals(1, session.mailContent.getMicState());
    }

    @Test
    public void setsAndReadsTheSpeakerVolume() throws Exception {
        connect(ADDRESS, PASSWORD);
        // Setting the volume to 15 and reading it back are both queued before one settle, and the
        // read reports the new value on 100016.
        client.webCtrlSpeak(WebCtrlSwitch.WEB_CTRL_OPEN, 15);
        client.getSpeakVolume();
        settle();
        assertEquals(15, last(100016));
    }

    @Test
    public void callsCancelsHangsUpAndEndsTheConference() throws Exception {
        connect(ADDRESS, PASSWORD);
        // Cancelling straight after dialling, before settle, leaves the call state at 0 and
        // devConfigured false, and 100018 carries a Quality whose width is 1.
        client.callNumber("8001");
        client.cancelCall();
        settle();
        assertEquals(1, ((Quality) last(100018)).getWidth());
        assertEquals(0, session.mailContent.getCallState());
        assertFalse(session.devConfigured);

        client.callNumber("8001");
        settle();
        assertEquals(2, session.mailContent.getCallState());
        assertEquals("8001", session.mailContent.getCallResponse().getRemoteSite());
        assertEquals(TriState.TUP_TRUE, last(21014));
        // The connected call to 8001 is hung up through the session, which brings the call state
        // back to 0.
        session.callHandle();
        settle();
        assertEquals(0, session.mailContent.getCallState());

        client.callNumber("8002");
        settle();
        // Calling 8002 gives chair state 1, and endConf then brings the call state to 0 and clears
        // devConfigured.
        assertEquals(1, session.mailContent.getChairState());
        client.endConf();
        settle();
        assertEquals(0, session.mailContent.getCallState());
        assertFalse(session.devConfigured);
    }

    @Test
    public void remoteKeyAndTextReachTheDevice() throws Exception {
        connect(ADDRESS, PASSWORD);
        session.sendRemoteKey(19, WebCtrlKeyState.WEB_CTRL_PRESS);
        session.sendString("agenda");
        settle();
        // The device records each key as "state,code", and the press of key 19 is checked against
        // the last entry.
        assertEquals("0,19", StandIn.device.keys.get(StandIn.device.keys.size() - 1));
        assertEquals("agenda", StandIn.device.editText);
    }

    @Test
    public void movesTheCamera() throws Exception {
        connect(ADDRESS, PASSWORD);
        // The pan value is read before entering camera control, and actions 0 then 8 are expected
        // to leave it exactly one step higher.
        int pan = StandIn.device.camera[0][0];
        client.enterCamControl();
        WebCtrlCamCtrl move = new WebCtrlCamCtrl();
        move.setCamAction(0);
        client.webCtrlCamControl(move);
        move.setCamAction(8);
        client.webCtrlCamControl(move);
        settle();
        assertEquals(pan + 1, StandIn.device.camera[0][0]);
    }

    @Test
    public void sharesAFrameWithTheDevice() throws Exception {
        connect(ADDRESS, PASSWORD);
        // The data token must be granted (0 on 31002) before sharePicOrDoc; the share then sets
        // dataShared and reports 0 on 21010.
        session.doDataTokenRequest();
        settle();
        assertEquals(0, last(31002));
        session.sharePicOrDoc();
        settle();
        assertTrue(session.dataShared);
        assertEquals(0, last(21010));

        Bitmap frame = Bitmap.createBitmap(8, 4, Bitmap.Config.RGB_565);
        frame.eraseColor(Color.RED);
        // An 8x4 all-red RGB_565 frame is handed to Tupmedia as bytes. The device writes what it
        // shows to target/standin/screen.png under the working directory.
        Tupmedia.getInstance().SetShowBitmap(BitmapUtils.toBytes(frame), 8, 4);
        StandIn.tap(3, 2);
        settle();
        BufferedImage shown = ImageIO.read(new File(System.getProperty("user.dir"), "target/standin/screen.png"));
        assertEquals(8, shown.getWidth());
        // Pixel (5,3) lies inside the 8x4 frame; comparing only the low 24 bits drops the alpha
        // from the check.
        assertEquals(0xff0000, shown.getRGB(5, 3) & 0xffffff);
        // The tap at (3,2) on the device comes back on 100022 as text that begins with the
        // coordinates followed by "0,0,".
        assertTrue(((String) last(100022)).startsWith("3,2,0,0,"));

        session.stopSharePicOrDoc();
        settle();
        assertEquals(0, last(21007));
        assertFalse(session.dataShared);
    }

    @Test
    public void disconnectsAndIsDropped() throws Exception {
        AirDeviceConnection dev = connect(ADDRESS, PASSWORD);
        // An orderly disconnect reports 0 on both 100002 and 100009 and clears authorized.
        session.disconnectDevice(dev);
        settle();
        assertEquals(0, last(100002));
        assertEquals(0, last(100009));
        assertFalse(session.authorized);

        connect(ADDRESS, PASSWORD);
        // A dropped link, without any disconnect call, is instead reported on 100007 and also
        // clears authorized.
        StandIn.dropConnection();
        settle();
        assertEquals(0, last(100007));
        assertFalse(session.authorized);
    }

    @Test
    public void conferenceServerCreatesMutesLocksAndEnds() {
        TupConf conf = new TupConf();
        // A created conference has a nonzero id, and the attendee and control calls return 0 on
        // success and 1 on refusal.
        assertEquals(0, conf.createConf("8001"));
        assertTrue(conf.getConfId() != 0);
        assertEquals(0, conf.addAttendee(Arrays.asList("8002", "8003")));
        // nobody to add: the server refuses it
        assertEquals(1, conf.addAttendee(new ArrayList()));
        assertEquals(0, conf.muteConf(1));
        assertEquals(0, conf.lockConf(1));
        // Once the conference is locked, adding attendees is refused; once it has ended, muting is
        // refused.
        assertEquals(1, conf.addAttendee(Arrays.asList("8004")));
        assertEquals(0, conf.endConf());
        assertEquals(1, conf.muteConf(0));
    }
}
