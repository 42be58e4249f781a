/*
 * Holds the three views of one image-folder row (the picture, the file count and the folder name),
 * so ImageListAdapter can store it as the row's tag and reuse the views when rows are recycled
 * instead of repeating lookups. The setters are called once when a row is inflated; the getters
 * are used on every bind.
 */
package com.huawei.airpresence.browser;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述 listview view holder.
 */
final class ImgFileViewHolder {
    private ImageView imageView;

    private TextView countView;

    private TextView nameView;

    public ImgFileViewHolder() {
        super();
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final void setImageView(final ImageView imageView) {
        this.imageView = imageView;
    }

    public final void setCountView(final TextView countView) {
        this.countView = countView;
    }

    public final TextView getCountView() {
        return countView;
    }

    public final void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public final TextView getNameView() {
        return nameView;
    }
}
