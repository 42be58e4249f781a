/*
 * Per-cell cache of the grid views: checkboxView and selectView show selection state, while
 * imageView shows the thumbnail and carries the path tag used to find the cell later.
 */
package com.huawei.airpresence.browser;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * .
 * <用于记录每个Item里面的数据>
 */
final class ImageGridViewHolder {
    View checkboxView;

    // 图片展示的缩略图
    ImageView imageView;

    CheckBox selectView;


    @Override
    public final String toString() {
        return "Holder [imageView=" + imageView + ", imageCheckView=" + checkboxView
                + ", imgViewSelect=" + selectView + "]";
    }
}
