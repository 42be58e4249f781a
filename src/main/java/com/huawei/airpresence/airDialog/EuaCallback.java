/*
 * Receives the address and port entered in EuaSettingDialog; port -1 means none was given.
 */
package com.huawei.airpresence.airDialog;

public interface EuaCallback {
    boolean submitEua(String ip, int port);
}
