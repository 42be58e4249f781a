package com.huawei.airpresenceservice.util;

/**
 * Both coordinates start at 0 and accept any int.
 */
public final class Point {
    private int x = 0;

    private int y = 0;

    /**
     * 获取X坐标.
     *
     * @return int
     */
    public final int getX() {
        return x;
    }

    /**
     * 设置x坐标.
     *
     * @param x int
     */
    public final void setX(int x) {
        this.x = x;
    }

    /**
     * 获取Y坐标.
     *
     * @return int
     */
    public final int getY() {
        return y;
    }

    /**
     * 设置y坐标.
     *
     * @param y int
     */
    public final void setY(int y) {
        this.y = y;
    }
}
