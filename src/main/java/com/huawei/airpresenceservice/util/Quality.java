/*
 * Mutable holder of width, height and frame rate as ints, each 0 until its setter is called. No
 * value is checked, so zero or negative sizes are stored as given.
 */
package com.huawei.airpresenceservice.util;

public final class Quality {

    private int width;

    private int height;

    private int frameRate;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * 设置宽.
     *
     * @param width 宽
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置高.
     *
     * @param height 高
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置帧率.
     *
     * @param frameRate 帧率
     */
    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
