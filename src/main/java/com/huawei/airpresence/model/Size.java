/*
 * Holds an int width and height that are exposed only through getters.
 */
package com.huawei.airpresence.model;

public final class Size {
    private int width;

    private int height;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
