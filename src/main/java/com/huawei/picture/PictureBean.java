/*
 * Holds one scanned image's path, byte size, display name, modification date and pixel size as
 * filled by queryImages. BitmapLoadTask, PictureDecoder and the date comparator read these values
 * back.
 */
package com.huawei.picture;

import java.io.Serializable;

/**
 * 图片信息bean。
 * 
 */
public final class PictureBean implements Serializable {
    private String displayName;

    /**
     * This is the string read from the media store, which BeanDateComparator parses as a long.
     */
    private String dateModified;

    private float latitude;

    private float longitude;

    private String path;

    private long size;

    private String description;

    /**
     * This comes from a bounds-only decode and is -1 when that decode fails; queryImages drops
     * such beans.
     */
    private int width;

    private int height;

    private int flags = 0;

    private int storageType = 0; // 0:internal 1:external

    public PictureBean() {
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setStorageType(int type) {
        storageType = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDateModified(String date) {
        this.dateModified = date;
    }

    public String getPath() {
        return this.path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;

    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * latitude, longitude and description have no setter here, so this prints 0.0, 0.0 and null
     * for them.
     */
    @Override
    public String toString() {
        return "[displayname=" + displayName + "] [size=" + size + "] [latitude=" + latitude + "] [longitude=" + longitude
                + "] [path=" + path + "] [description=" + description + "] [width=" + width + "] [height=" + height + "].";
    }

}
