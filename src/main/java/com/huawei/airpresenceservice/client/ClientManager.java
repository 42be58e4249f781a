/*
 * Turns a user-entered connect code into an IP address and a pass, and writes them into the shared
 * presence session's connection before attaching it. One lazily created instance is shared, and
 * callers must set its public presenceSession first.
 */
package com.huawei.airpresenceservice.client;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.airpresence.util.ConnectCodeUtil;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.AirPresenceClient;
import com.huawei.airpresenceservice.session.PresenceSession;

public class ClientManager {
    public AirPresenceClient client = null;

    public ClientListener listener = null;

    private static ClientManager instance = null;

    private boolean running = false;

    public PresenceSession presenceSession = null;

    private Session session = null;

    private String deviceInfo = "";

    private int status;

    private Bitmap qrCode = null;

    public static ClientManager getInstance() {
        // The lock is taken on every call, so the instance is created at most once even when
        // threads race.
        synchronized (ClientManager.class) {
            if (null == instance) {
                instance = new ClientManager();
            }

            return instance;
        }
    }

    /**
     * Returns 2 for an invalid key code, 3 for a missing part, 0 once the device is attached.
     * presenceSession and its airConnection must be set before calling.
     */
    public final int connectDevice(String keyCode) {
        String deviceIp = "";
        String keyPass = "";

        if (!ConnectCodeUtil.isValidConnectCode(keyCode)) {
            return 2;
        }

        // 长度为6、9、12的码取前6位为地址部分，其余取前8位
        if ((keyCode.length() == 6) || (keyCode.length() == 9) || (keyCode.length() == 12)) {
            deviceIp = keyCode.substring(0, 6);
            keyPass = keyCode.substring(6);
        } else {
            deviceIp = keyCode.substring(0, 8);
            keyPass = keyCode.substring(8);
        }
        if (null == keyPass || null == deviceIp) {
            Log.e("RalbeLorManager", "null param");
            return 3;
        } else {
            status = 0;
        }

        if (null == keyCode || keyCode.equals("")) {
            return 3;
        }

        // 将地址部分还原为IP地址
        String ipAddr;
        // The same length test picks the decoder, so a 6-character address part goes to the
        // short-code decoder and an 8-character one to the long-code decoder.
        if ((keyCode.length() == 6) || (keyCode.length() == 9) || (keyCode.length() == 12)) {
            ipAddr = ConnectCodeUtil.decodeShortCode(deviceIp);
        } else {
            ipAddr = ConnectCodeUtil.decodeLongCode(deviceIp);
        }

        ipAddr = ConnectCodeUtil.toIpAddress(ipAddr);
        AirDeviceConnection connection =presenceSession.airConnection;
        connection.setDeviceIp(ipAddr);
        connection.setDevicePass(keyPass);
        // The connect time is stored as the current epoch milliseconds written as decimal text.
        connection.setConnectTime(System.currentTimeMillis() + "");
        Log.e("RalbeLorManager", "4444444 "+connection.toString()) ;
        presenceSession.airConnection = connection ;
        presenceSession.attachDevice(connection);

        return 0;
    }
}
