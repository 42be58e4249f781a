package standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device SDK (the natives of TupRalbeLorManager and Tupmedia) together with the
 * conference-room device it talks to: its address, password and name come from the settings, it
 * speaks protocol version 3.0, and it keeps its state (connection, authorisation, web-control
 * channel, share and data token, mic, speaker volume, call, chair, camera). Each request is
 * answered with the notifications the app's TupRalbeLorManager parses, computed from the request
 * and that state. A request the device can't take in its present state gives 1, with the failure
 * answer where the protocol has one.
 * The last frame handed to SetShowBitmap is what the device shows while the phone shares: it is
 * written as screen.png into the settings' screen.folder.
 */
public final class Device {

    /** Protocol version the device speaks. */
    static final String VERSION = "3.0";

    /** Error code of a refused call, one the app's error dictionary (res/xml/tex_errcode_string*) holds. */
    static final int CALL_FAILED = 0x04004016;

    /** Milliseconds until the far end answers a call. */
    static final long RING_MS = 500;

    /** The device's codec capabilities for the phone's stream: H.264, level 4, 1920x1080 (format 57), 30 fps, 2048 kbit/s. */
    static final String CODEC = StandIn.xml("Protocol", 3, "H264Level", 92, "H264Profile", 100, "Format", 57,
            "FrameRate", 30, "BandWidth", 2048);

    /** What the app set through the tupSet and log natives, and the handles it gave. */
    public final Map<String, Object> options = new HashMap<String, Object>();

    /** Whether the device is in the phone's reach. */
    boolean answering = true;

    boolean connected;

    boolean authorised;

    boolean channel;

    public boolean sharing;

    public boolean token;

    /** Another party shares on the device (its AuxState). */
    boolean otherShare;

    boolean camControl;

    /** Password the projection-code server handed out with the address, accepted like the device's own. */
    String tempKey = "";

    /** Credential of the web-control channel, given at authorisation. */
    private String session = "";

    public int mic = 1;

    public int volume = 10;

    /** 0 none, 1 calling, 2 connected. */
    public int callState;

    int chair;

    private int handle;

    private String remote = "";

    /** What the app's encoder was set to (calcEncParamsCallBack) for the share. */
    int encoderWidth;

    int encoderHeight;

    /** Remote keys received, as "state,keyCode". */
    public final List<String> keys = new ArrayList<String>();

    /** Text of the device's edit box. */
    public String editText = "";

    /** Camera position steps {pan, tilt, focus}, for the near (0) and far (1) camera. */
    public final int[][] camera = new int[2][3];

    /** The frame the device shows, RGB_565, and its size. */
    byte[] frame;

    int frameWidth;

    int frameHeight;

    private final Random random = new Random();

    void reset() {
        connected = false;
        authorised = false;
        channel = false;
        endShare();
        camControl = false;
        session = "";
    }

    /** The phone's share ends: its token goes back and the device no longer shows its frame. */
    void endShare() {
        sharing = false;
        token = false;
        frame = null;
    }

    void jniInit() {
        reset();
    }

    int tupRalbeLorInitC() {
        return option("init", 1);
    }

    int tupRalbeLorUninitC() {
        reset();
        return option("init", 0);
    }

    void tupRalbeLorTestModeC() {
        option("testMode", 1);
    }

    int tupRalbeLorLogSetParamsC(int level, int type, int redirect, String path) {
        return option("logPath", path);
    }

    int tupRalbeLorLogStartC(int level, int type, int redirect, String path) {
        option("logPath", path);
        return option("log", 1);
    }

    void tupRalbeLorLogStopC() {
        option("log", 0);
    }

    void tupSetClientNameC(String name) {
        option("clientName", name);
    }

    void tupSetConnectSendTypeC(int type) {
        option("connectSendType", type);
    }

    void tupSetAuxHDAccelerateC(int state) {
        option("auxHDAccelerate", state);
    }

    void tupSetAirSolutionVersionC(String version) {
        option("version", version);
    }

    void tupSetNetAteModeC(int mode) {
        option("netAteMode", mode);
    }

    void tupSetRatioModeC(int mode) {
        option("ratioMode", mode);
    }

    void tupSetDeviceTypeC(int type) {
        option("deviceType", type);
    }

    void tupSetConnectTimeoutC(int timeout) {
        option("connectTimeout", timeout);
    }

    void tupSetWebContinueTimerC(int timer) {
        option("webContinueTimer", timer);
    }

    int tupAirSetLocalMediaCapsC(String caps) {
        return option("localCaps", caps);
    }

    int SetAndroidObjectsForVideo(Object context) {
        return option("context", context);
    }

    int SetSceneMode(int type) {
        return option("sceneMode", type);
    }

    int ControlDataRemoteRender(float x, float y, float zoom) {
        return option("dataRender", new float[] {x, y, zoom});
    }

    int ControlVideoRemoteRender(float x, float y, float zoom) {
        return option("videoRender", new float[] {x, y, zoom});
    }

    private int option(String name, Object value) {
        options.put(name, value);
        return 0;
    }

    /** Connects to the device at devAddr; any other address, or the device out of reach, doesn't answer (7). */
    int tupAirConnectDevC(String request) {
        if (!answering || !StandIn.tag(request, "devAddr").equals(StandIn.setting("device.address"))) {
            StandIn.notify(2, StandIn.xml("result", 7));
            return 0;
        }
        reset();
        connected = true;
        StandIn.post(0, () -> {
            String caps = StandIn.manager.setLocalCapByUserCallBack(true);
            String screen = StandIn.manager.getScreenInfoCallBack();
            synchronized (StandIn.class) {
                options.put("localCaps", caps == null ? options.get("localCaps") : caps);
                options.put("screenInfo", screen);
            }
        });
        StandIn.notify(13, StandIn.xml("AirSolution", VERSION, "AirSiteName", StandIn.setting("device.name")));
        StandIn.notify(2, StandIn.xml("result", 0));
        return 0;
    }

    /** Ends the connection; with none (the phone still connecting) the phone is reported disconnected all the same. */
    int tupAirDisconnectDevC(String request) {
        if (connected && !StandIn.tag(request, "devAddr").equals(StandIn.setting("device.address"))) {
            return 1;
        }
        reset();
        StandIn.notify(3, StandIn.xml("result", 0));
        return 0;
    }

    /** The device's password or the temporary key authorises; another fails (param 1: wrong password). */
    int tupAirAuthC(String request) {
        if (!connected) {
            return 1;
        }
        String password = StandIn.tag(request, "userPwd");
        authorised = password.equals(StandIn.setting("device.password")) || password.equals(tempKey) && !"".equals(tempKey);
        if (!authorised) {
            StandIn.notify(5, StandIn.xml("result", 1, "param", 1));
            return 0;
        }
        session = Integer.toHexString(random.nextInt());
        StandIn.notify(14, StandIn.xml("CtrlSessInfo", session));
        StandIn.notify(5, StandIn.xml("result", 0, "param", 0));
        return 0;
    }

    /** Only a device without a password takes the phone without one. */
    int tupAirNoPasswordConnectC() {
        return "".equals(StandIn.setting("device.password")) ? tupAirAuthC(StandIn.xml("userPwd", "")) : 1;
    }

    int tupAirWebCtrlCreateChannelC(String request) {
        channel = authorised && StandIn.tag(request, "ctrlAddr").equals(StandIn.setting("device.address"))
                && StandIn.tag(request, "userPwd").equals(session);
        StandIn.notify(15, StandIn.xml("result", channel ? 0 : 1));
        if (channel) {
            StandIn.notify(11, StandIn.xml("result", callState == 2 ? 1 : 0));
            sendState(0);
        }
        return 0;
    }

    int tupAirWebCtrlCloseChannelC(String request) {
        boolean closed = channel && StandIn.tag(request, "userPwd").equals(session);
        channel = channel && !closed;
        camControl = channel && camControl;
        StandIn.notify(16, StandIn.xml("result", closed ? 0 : 1));
        return 0;
    }

    int tupAirReqDataTokenC() {
        token = authorised;
        StandIn.notify(19, StandIn.xml("result", token ? 0 : 1));
        return 0;
    }

    /** Starts showing the phone's stream, asking the app for its encoder setting first. */
    int tupAirNotifyDevSendC() {
        if (!authorised) {
            return 1;
        }
        sharing = true;
        otherShare = false;
        show();
        StandIn.notify(6, "");
        StandIn.post(0, () -> {
            String policy = StandIn.manager.calcEncParamsCallBack(CODEC, false, false);
            synchronized (StandIn.class) {
                encoderWidth = policy == null ? 0 : StandIn.number(policy, "width");
                encoderHeight = policy == null ? 0 : StandIn.number(policy, "height");
                StandIn.notify(8, StandIn.xml("result", encoderWidth > 0 && encoderHeight > 0 ? 0 : 1));
            }
        });
        return 0;
    }

    int tupAirNotifyDevStopSendC() {
        if (!sharing) {
            return 1;
        }
        endShare();
        StandIn.notify(7, StandIn.xml("result", 0));
        return 0;
    }

    int tupAirSharingPptC(int index) {
        return sharing ? option("pptIndex", index) : 1;
    }

    /** Keeps the frame to show; while the phone shares, the device shows it (screen.png). */
    int SetShowBitmap(byte[] pixels, int width, int height) {
        if (pixels == null || width <= 0 || height <= 0 || pixels.length < width * height * 2) {
            return 1;
        }
        frame = pixels.clone();
        frameWidth = width;
        frameHeight = height;
        show();
        return 0;
    }

    private void show() {
        byte[] shown = frame;
        int width = frameWidth;
        int height = frameHeight;
        if (sharing && shown != null) {
            StandIn.post(0, () -> writePng(shown, width, height));
        }
    }

    private static void writePng(byte[] pixels, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < width * height; i++) {
            int v = (pixels[2 * i] & 0xff) | (pixels[2 * i + 1] & 0xff) << 8;
            int r = (v >> 11 & 0x1f) * 255 / 31;
            int g = (v >> 5 & 0x3f) * 255 / 63;
            int b = (v & 0x1f) * 255 / 31;
            image.setRGB(i % width, i / width, r << 16 | g << 8 | b);
        }
        File folder = new File(StandIn.setting("screen.folder"));
        folder.mkdirs();
        try {
            ImageIO.write(image, "png", new File(folder, "screen.png"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int tupAirWebCtrMicC(int on) {
        if (!channel) {
            return 1;
        }
        mic = on == 1 ? 1 : 0;
        sendState(0);
        return 0;
    }

    int tupAirWebCtrSpeakC(int on, int level) {
        if (!channel) {
            return 1;
        }
        volume = on == 0 ? 0 : Math.max(0, Math.min(21, level));
        StandIn.notify(22, StandIn.xml("result", 0, "param", volume));
        return 0;
    }

    int tupAirWebCtrlGetSpeakVolumeC() {
        if (!channel) {
            return 1;
        }
        StandIn.notify(21, StandIn.xml("result", 0, "param", volume));
        return 0;
    }

    /** Calls a number: accepted (29), calling, then after RING_MS connected with the device in the chair. */
    int tupAirWebCtrlCallNumberC(String number) {
        if (!channel) {
            return 1;
        }
        String called = number == null ? "" : number.trim();
        if (callState != 0 || called.isEmpty()) {
            StandIn.notify(29, StandIn.xml("Result", 0, "ErrorId", CALL_FAILED, "ErrorCode", CALL_FAILED));
            return 0;
        }
        callState = 1;
        remote = called;
        int call = ++handle;
        StandIn.notify(29, StandIn.xml("Result", 1, "ErrorId", 0, "ErrorCode", 0));
        sendState(0);
        StandIn.post(RING_MS, () -> {
            synchronized (StandIn.class) {
                if (callState == 1 && handle == call) {
                    callState = 2;
                    chair = 1;
                    sendState(1);
                    StandIn.notify(11, StandIn.xml("result", 1));
                }
            }
        });
        return 0;
    }

    int tupAirWebCtrlCancelCallC(int call) {
        if (!channel) {
            return 1;
        }
        boolean calling = callState == 1;
        StandIn.notify(31, StandIn.xml("result", calling ? 0 : 1));
        if (calling) {
            callState = 0;
            remote = "";
            sendState(0);
        }
        return 0;
    }

    int tupAirWebCtrlHangUpCallC(int call) {
        if (!channel || callState == 0) {
            return 1;
        }
        callEnded();
        return 0;
    }

    /** Only the chair ends the conference. */
    int tupAirWebCtrlEndConfC() {
        if (!channel || callState != 2 || chair != 1) {
            return 1;
        }
        callEnded();
        return 0;
    }

    void callEnded() {
        callState = 0;
        chair = 0;
        remote = "";
        sendState(0);
        StandIn.notify(11, StandIn.xml("result", 0));
    }

    int tupAirWebCtrlSecondDailC(String digit) {
        if (!channel || callState != 2 || digit == null || !digit.matches("[0-9*#]")) {
            return 1;
        }
        return option("dialled", options.getOrDefault("dialled", "") + digit);
    }

    int tupAirWebCtrlEnterCamControlC() {
        if (!channel) {
            return 1;
        }
        camControl = true;
        return 0;
    }

    /** Actions 0-5 move the camera one step (right, left, up, down, focus in, out), +8 releases, 16 resets. */
    int tupAirWebCtrlCamControlC(String request) {
        int action = StandIn.number(request, "camAction");
        int[] position = camera[StandIn.number(request, "camState") == 1 ? 1 : 0];
        if (!camControl) {
            StandIn.notify(25, StandIn.xml("result", 1));
            return 0;
        }
        if (action == 16) {
            position[0] = position[1] = position[2] = 0;
        } else if (action >= 0 && action < 6) {
            position[action / 2] += action % 2 == 0 ? 1 : -1;
        }
        StandIn.notify(25, StandIn.xml("result", 0));
        return 0;
    }

    /** A key the device's own remote would send; 304 leaves camera control. */
    int tupAirWebCtrlRemoteKeyOprC(int state, int keyCode) {
        if (!channel) {
            return 1;
        }
        keys.add(state + "," + keyCode);
        camControl = camControl && keyCode != 304;
        return 0;
    }

    int tupAirWebCtrlSetEditBoxStringC(String text) {
        if (!channel) {
            return 1;
        }
        editText = text;
        StandIn.notify(28, StandIn.xml("result", 0));
        return 0;
    }

    /** The one device is found where the settings put it; the search then ends (2 at a maximum of 1, else 1 timeout). */
    int tupAirStartSearchDevC(String request) {
        StandIn.notify(0, StandIn.xml("DevName", StandIn.setting("device.name"), "DevStatus", connected ? 1 : 0,
                "SearchId", StandIn.number(request, "seachId"), "DevPort", 4999, "IpVersion", 0,
                "Ipv4", StandIn.setting("device.address")));
        StandIn.notify(1, StandIn.xml("result", StandIn.number(request, "maxDevNum") == 1 ? 2 : 1));
        return 0;
    }

    /** A search ends as soon as it started, so there is none to stop. */
    int tupAirStopSearchDevC() {
        return 1;
    }

    int tupAirGetUpgradeInfoC(int type) {
        StandIn.notify(12, StandIn.xml("UpgradeInfo", ""));
        return 0;
    }

    /** The whole conference state (type 20); response 1 marks the answer to a call. */
    void sendState(int response) {
        StandIn.notify(20, StandIn.xml("Result", 0, "ErrorId", 0, "ErrorCode", 0, "ChairSate", chair, "AuxState", otherShare ? 1 : 0,
                "MicState", mic, "RespState", response, "CallState", callState, "RespResult", 0, "RespErrorId", 0,
                "RespCallHandle", handle, "RespCallRemote", remote));
    }
}
