/*
 * Groups pictures under one folder name; groupByFolder fills it with picture path strings, not
 * beans.
 */
package com.huawei.picture;

import java.util.ArrayList;

/**
 * 图片所在文件夹信息类（以文件夹的方式存储图片信息）。
 * 
 */
public final class PictureFolder
{
    /**
     * 图片所在的文件夹名称。
     */
    private String name;
    
    /**
     * 图片集合。
     */
    private ArrayList pictures = new ArrayList();
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * This returns the live list, so any change a caller makes alters the folder.
     */
    public ArrayList getPictures()
    {
        return pictures;
    }
    
}
