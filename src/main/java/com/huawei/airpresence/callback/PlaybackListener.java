package com.huawei.airpresence.callback;

/**
 * The items of the settings menu: the EUA server setting, the error logs and about.
 */
public interface PlaybackListener {
    void onAboutSelected();

    void onCallBackSelected();

    void onEuaSettingSelected();
}
