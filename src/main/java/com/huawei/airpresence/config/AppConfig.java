/*
 * Process-wide settings store. The server address and port, the log switch, the detected result IP
 * and a persistent device code are kept in private SharedPreferences and written with a
 * synchronous commit. The local IP and the connected and running flags live only in memory.
 * getInstance lazily builds the one instance from the application's preferences, and findLocalIp
 * scans the network interfaces for a usable address.
 */
package com.huawei.airpresence.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresenceservice.log.UiLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class AppConfig {
    private String localIp;
    private boolean connected;
    private boolean running;
    private SharedPreferences prefs;
    private SecureRandom random;
    private boolean initialized = false;
    private List listeners = new ArrayList(0);
    private static AppConfig instance = null;

    /**
     * Builds a new instance whenever none exists or it is not flagged initialized. AirPresenceApp
     * must already exist because the preferences come from it.
     */
    public static synchronized AppConfig getInstance() {
        // initialized is set only here, right after prefs is assigned, so once built the same
        // instance is reused.
        if (AppConfig.instance == null || !AppConfig.instance.initialized) {
            AppConfig.instance = new AppConfig();
            AppConfig.instance.prefs = AirPresenceApp.getInstance()
                    .getSharedPreferences("AirPresence_config", Context.MODE_PRIVATE);
            AppConfig.instance.initialized = true;
        }

        return AppConfig.instance;
    }

    /**
     * Returns the first address, in interface enumeration order, that is neither loopback nor
     * link-local, which may be IPv4 or IPv6; returns null when there is none or on a
     * SocketException.
     */
    public static String findLocalIp() {
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            InetAddress inetAddress = null;
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
                Enumeration inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress
                                .getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }

        return null;
    }


    public final void setEuaPort(int port) {
        // commit writes synchronously and blocks the caller until the value is stored.
        prefs.edit().putInt("euaport", port).commit();
    }


    public final void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public final void setLogSwitch(boolean logswitch) {
        prefs.edit().putBoolean("logswitch", logswitch).commit();
    }

    public final void setEuaAddress(String eua) {
        prefs.edit().putString("euaaddress", eua).commit();
    }

    public final void setConnected(boolean flag) {
        this.connected = flag;
    }

    public final boolean isLogSwitch() {
        // Logging counts as on while it has never been set.
        return prefs.getBoolean("logswitch", true);
    }

    public final void setDetectResultIp(String detectResultIp) {
        prefs.edit().putString("detectresultip", detectResultIp).commit();
    }


    public final void setRunning(boolean flag) {
        this.running = flag;
    }

    public final boolean isConnected() {
        return this.connected;
    }


    public final boolean isRunning() {
        return this.running;
    }

    public final String getEuaAddress() {
        // Defaults are returned but not written back when a key is absent.
        return prefs.getString("euaaddress", "service.example");
    }

    public final String getDetectResultIp() {
        return prefs.getString("detectresultip", "");
    }

    public final int getEuaPort() {
        // 8544 is returned while no port has been stored.
        return prefs.getInt("euaport", 8544);
    }

    public final String getUnicode() {
        String uniCodeString = prefs.getString("unicode", "");

        // An empty stored value counts as absent, so a code is generated and saved only then and
        // stays the same across restarts.
        if ("".equals(uniCodeString)) {
            uniCodeString = generateUnicode();

            prefs.edit().putString("unicode", uniCodeString).commit();
        }

        return uniCodeString;
    }

    public final String generateUnicode() {
        // Epoch milliseconds are 13 digits for current times, so 19 random digits go in front of
        // them.
        String timeStr = String.valueOf(System.currentTimeMillis());
        UiLog.warn("timeStr: " + timeStr);
        int i;
        try {
            // A new SecureRandom is created on every call.
            random = new SecureRandom();
        } catch (Exception e) {
            UiLog.warn("uniCode: get unicode failed");
        }
        StringBuilder sb = new StringBuilder();
        if (timeStr != null && !timeStr.equals("")) {
            // Random digits padded in front of the timestamp up to 32 characters
            for (i = 0; i < 32 - timeStr.length(); ++i) {
                sb.append(String.valueOf(random.nextInt(10)));
            }
            sb.append(timeStr);
            UiLog.warn("uniCode: " + sb.toString());
        } else {
            return sb.toString();
        }
        // The result is 32 characters, with the timestamp as the last digits.
        return sb.toString();
    }

}
