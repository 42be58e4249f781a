/*
 * Sets the thumbnail bounds: pictures strictly smaller in both dimensions decode without sampling.
 */
package com.huawei.picture;

public final class ImageSize
{
    /**
     * 描述：缩略图固定宽度。
     */
    public int maxWidth = 200;
    
    /**
     * 描述：缩略图固定高度。
     */
    public int maxHeight = 200;
}
