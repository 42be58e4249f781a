/*
 * Plain mutable holder that pairs an image path with a selection flag; the setters store values
 * without checks, so imgPath may be null and selected starts as false.
 */
package com.huawei.airpresence.util;

/**
 * 原地图片展示列表图片路径信息
 */
public final class ImgShowPath {
    /**
     * 原地图片展示列表图片路径
     */
    private String imgPath;
    
    /**
     * 是否被选中
     */
    private boolean selected;
    
    /**
     * 获取原地图片展示列表图片路径
     * 
     * @return 原地图片展示列表图片路径
     */
    public String getImgPath() {
        return imgPath;
    }
    
    /**
     * 设置原地图片展示列表图片路径
     * 
     * @param imgPath 原地图片展示列表图片路径
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    
    /**
     * 设置是否被选中
     * @param selected 是否被选中
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    /**
     * 判断是否被选中
     * @return 是否被选中
     */
    public boolean isSelected() {
        return selected;
    }
    
    @Override
    public String toString() {
        // The printed label is ImgShowActivityPath rather than the class name, so a log search
        // needs that prefix.
        return "ImgShowActivityPath [imgPath=" + imgPath + ", isSelected=" + selected + "]";
    }
}
