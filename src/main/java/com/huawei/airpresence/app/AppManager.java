/*
 * Process-wide holder of shared state: a lazily built singleton that owns a PresenceSession and
 * the AirPresenceClient built on it, plus public flags and strings that other code reads and
 * writes directly. initErrorDictionary must be called with a context to load the error dictionary
 * and wire the session to the client and a CallbackHandler; only the first call does this, and
 * later ones return at once. Two static helpers test for blank text and dotted IPv4 text.
 */
package com.huawei.airpresence.app;

import android.content.Context;

import com.huawei.airpresence.util.ErrorCodeDictionary;
import com.huawei.airpresenceservice.AirPresenceClient;
import com.huawei.airpresenceservice.handler.CallbackHandler;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.session.PresenceSession;

/**
 * 描述 application configuration.
 */
public class AppManager {
    /**
     * volatile so a thread that skips the lock still sees a fully published reference.
     */
    private static volatile AppManager instance;

    /**
     * Set once the singleton is built; while it is true, getInstance skips the lock.
     */
    public static boolean initialized;

    public Context appContext;

    public PresenceSession session;

    public AirPresenceClient client;

    public CallbackHandler settingsStore;

    public boolean setupDone = false;

    public boolean logPending = false;

    public boolean busy = false;

    public int lockMinutes = 0;

    public String remainCount = "0";

    public String ssid = "";

    public int mode = 0;

    public boolean enabled = true;

    public boolean scanning = false;

    public boolean paused = false;

    public boolean updating = false;

    public String statusText = "";

    public boolean ready = false;

    public String version = "";

    public boolean killOnDestroy = false;

    /**
     * The second null check inside the lock keeps a single instance. The session is created before
     * the client because the client takes it for two parameters. If initialized is reset to
     * false, the lock is taken again but nothing is rebuilt.
     */
    public static AppManager getInstance() {
        if (instance == null || !initialized) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    instance.session = new PresenceSession();
                    if (instance.client == null) {
                        instance.client = AirPresenceClient.getInstance(instance.session,
                                instance.session, com.huawei.airpresence.config.AppConfig.getInstance().isConnected());
                    }
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isValidIpv4(String ipStr) {
        String[] ip = ipStr.split("\\.");
        if (4 != ip.length) {
            return false;
        }
        for (String str : ip) {
            System.out.println(str);
            if (!str.matches("\\d{1,3}")) {
                return false;
            }
            if (Integer.parseInt(str) < 0) {
                return false;
            }
            if (Integer.parseInt(str) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronized together with the setupDone guard, so only the first call does the setup even
     * when threads race.
     */
    public final synchronized void initErrorDictionary(Context context) {
        if (setupDone) {
            return;
        }
        appContext = context;

        // Created only if nothing assigned it first, so a handler set beforehand is kept.
        if (null == settingsStore) {
            settingsStore = new CallbackHandler();
        }
        // With a null context the dictionary load is skipped, but the session is still initialized
        // below.
        if (appContext != null) {
            ErrorCodeDictionary.loadErrorDictionary(appContext);
            UiLog.warn("ErrorDic" + " is init");
        }
        // setupDone is set before session.init, so if init throws, later calls still return early
        // and do not retry.
        setupDone = true;
        session.init(client, settingsStore);
    }

}
