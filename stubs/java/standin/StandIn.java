package standin;

import ralbelor.sdk.TupRalbeLorManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the device SDK's native libraries, the Java half: the JNI library built from
 * stubs/tup_air_client.c hands every native method of TupRalbeLorManager, Tupmedia and TupConf to
 * call(), which runs the method of the same name on the SDK and device (Device), the
 * projection-code server (EuaServer) or the conference server (ConfServer).
 * <p>
 * Requests are handled at once under one lock; what the SDK tells the app (notifications and its
 * callbacks into TupRalbeLorManager) goes out on one stand-in thread, as a real SDK's would.
 * awaitIdle() waits until that thread has nothing left to do. The static methods tap, stopShare,
 * dropConnection and endCall are what a person at the device does, otherShares what another party
 * does and sendFails a failing share; euaAnswers(false) takes the projection-code server out of reach,
 * euaLockEnds ends its lock before its time, and deviceAnswers(false) takes the device out of the
 * phone's reach.
 * <p>
 * Settings come from the properties file named by the system property airpresence.standin
 * (stubs/standin.properties); without it the defaults below hold.
 */
public final class StandIn {

    static final Properties SETTINGS = new Properties();

    /** The conference-room device, which tests may look at. */
    public static final Device device;

    static final EuaServer eua;

    private static final Map<String, Object> handlers = new HashMap<String, Object>();

    private static final Map<String, Method> methods = new HashMap<String, Method>();

    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "standin");
        thread.setDaemon(true);
        return thread;
    });

    private static final Object idle = new Object();

    private static int pending = 0;

    private static long sent = 0;

    static TupRalbeLorManager manager;

    static {
        SETTINGS.setProperty("device.address", "127.0.0.1");
        SETTINGS.setProperty("device.password", "123456");
        SETTINGS.setProperty("device.name", "Meeting Room");
        SETTINGS.setProperty("eua.address", "127.0.0.1");
        SETTINGS.setProperty("projection.code", "246810");
        SETTINGS.setProperty("screen.folder", "target/standin");
        String file = System.getProperty("airpresence.standin");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                SETTINGS.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in settings " + file, e);
            }
        }
        device = new Device();
        eua = new EuaServer();
        for (Object handler : new Object[] {device, eua, new ConfServer()}) {
            for (Method method : handler.getClass().getDeclaredMethods()) {
                handlers.put(method.getName(), handler);
                methods.put(method.getName(), method);
            }
        }
    }

    /**
     * Entry point of the JNI library: self is the object whose native method was called, name the
     * method's name, args its arguments (ints boxed). Gives an Integer, a String or null.
     */
    public static Object call(Object self, String name, Object[] args) throws Throwable {
        Method method = methods.get(name);
        if (method == null) {
            throw new UnsupportedOperationException("stand-in has no " + name);
        }
        synchronized (StandIn.class) {
            if (self instanceof TupRalbeLorManager) {
                manager = (TupRalbeLorManager) self;
            }
            try {
                method.setAccessible(true);
                return method.invoke(handlers.get(name), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    /**
     * Waits until every answer sent so far, delayed ones included, has reached the app; gives the
     * number of answers sent since the start.
     */
    public static long awaitIdle() throws InterruptedException {
        synchronized (idle) {
            while (pending > 0) {
                idle.wait();
            }
            return sent;
        }
    }

    /**
     * A tap on the device's screen while the phone's screen is shown there: x along the frame's
     * 1080-pixel side, y along its 1920-pixel side, as the app reads them.
     */
    public static synchronized void tap(int x, int y) {
        if (device.sharing) {
            // x, y, then the rotation of the device's screen (upright), then 47 unused numbers
            StringBuilder data = new StringBuilder(x + "," + y + ",0,");
            for (int i = 3; i < 50; i++) {
                data.append("0,");
            }
            String text = data.toString();
            post(0, () -> manager.reportHidDataCallBack(text));
        }
    }

    /** The projection-code server stops answering (it is down or out of reach), or answers again. */
    public static synchronized void euaAnswers(boolean answers) {
        eua.answering = answers;
    }

    /** The device goes out of the phone's reach (another network, switched off), or comes back. */
    public static synchronized void deviceAnswers(boolean answers) {
        device.answering = answers;
    }

    /** The projection-code server's lock after too many wrong codes runs out. */
    public static synchronized void euaLockEnds() {
        eua.lockedUntil = 0;
    }

    /** The person at the device stops the phone's share. */
    public static synchronized void stopShare() {
        endShare(7, 1);
    }

    /** The device can't take the phone's stream any more (a send error, result as a connect failure's: 12 busy). */
    public static synchronized void sendFails(int result) {
        endShare(8, result);
    }

    private static void endShare(int type, int result) {
        if (device.sharing) {
            device.endShare();
            notify(type, xml("result", result));
        }
    }

    /** Another party starts sharing on the device; the phone's next share takes over. */
    public static synchronized void otherShares() {
        device.otherShare = true;
        device.sendState(0);
    }

    /** The device drops the phone's connection. */
    public static synchronized void dropConnection() {
        if (device.connected) {
            if (device.channel) {
                // Its web-control channel can't go on (continue-channel status)
                notify(17, xml("result", 1));
            }
            device.reset();
            notify(4, xml("result", 0));
        }
    }

    /** The person at the device (or the far end) ends the call. */
    public static synchronized void endCall() {
        if (device.callState != 0) {
            device.callEnded();
        }
    }

    static String setting(String key) {
        return SETTINGS.getProperty(key);
    }

    /** Runs task on the stand-in thread after delayMs. */
    static void post(long delayMs, Runnable task) {
        synchronized (idle) {
            pending++;
        }
        worker.schedule(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                synchronized (idle) {
                    pending--;
                    sent++;
                    idle.notifyAll();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Sends notification type with its contents to the app. */
    static void notify(int type, String contents) {
        TupRalbeLorManager target = manager;
        post(0, () -> target.processNotifyCallback(type, contents));
    }

    /** Tags and values, in pairs, as notification contents: xml("result", 0) gives <result>0</result>. */
    static String xml(Object... pairs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            text.append('<').append(pairs[i]).append('>').append(pairs[i + 1]).append("</").append(pairs[i]).append('>');
        }
        return text.toString();
    }

    /** The text of the first tag name in a request, "" without it. */
    static String tag(String request, String name) {
        int start = request.indexOf("<" + name + ">");
        int end = request.indexOf("</" + name + ">", start);
        return start < 0 || end < 0 ? "" : request.substring(start + name.length() + 2, end);
    }

    static int number(String request, String name) {
        try {
            return Integer.parseInt(tag(request, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
