/*
 * Mutable holder of six int encoding settings. Fields are package-private, so classes in this
 * package can read level and bitrate directly, although those two have setters but no getters.
 */
package com.huawei.airpresenceservice.util;

public final class EncodeParams {
    /**
     * Holds 0 until set, as do the other fields.
     */
    int profile;

    int level;

    int frameRate;

    int bitrate;

    int width;

    int height;

    public final int getProfile() {
        return profile;
    }

    public final int getFrameRate() {
        return frameRate;
    }

    public final void setProfile(final int tProfile) {
        this.profile = tProfile;
    }

    public final int getWidth() {
        return width;
    }

    public final void setLevel(final int tLevel) {
        this.level = tLevel;
    }

    public final int getHeight() {
        return height;
    }

    public final void setFrameRate(final int tFrameRate) {
        this.frameRate = tFrameRate;
    }

    public final void setBitrate(final int tBitrate) {
        this.bitrate = tBitrate;
    }

    public final void setWidth(final int tWidth) {
        this.width = tWidth;
    }

    public final void setHeight(final int tHeight) {
        this.height = tHeight;
    }
}
