/*
 * Per-row cache of the three views FileListAdapter fills, kept as the row's tag so recycled rows
 * skip repeated view lookups. toString lists the name view, the icon view and the position.
 */
package com.huawei.airpresence.browser;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * record listview every item data saved in memory.
 */
final class FileListViewHolder {
    TextView pathView;

    ImageView iconView;

    TextView nameView;

    private int position;

    @Override
    public final String toString() {
        return "FileListViewHolder [fileListItemName=" + nameView + ", fileListItemIcon=" + iconView + ", position="
                + position + "]";
    }

}
