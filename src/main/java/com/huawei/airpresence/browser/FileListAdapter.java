/*
 * List adapter over ValueLabel entries whose label holds a slash-separated path and whose code
 * holds a file type. Rows are inflated once and reused through a FileListViewHolder tag. Each
 * bound row splits the label into a file name and a parent path and picks a folder or PDF icon
 * from the code. Entries can only be appended, and each append notifies the list to redraw.
 */
package com.huawei.airpresence.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.view.ValueLabel;
import com.huawei.airpresence.view.ViewFileType;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * 关联文件列表的图标和名称
 *
 */
public final class FileListAdapter extends BaseAdapter {

    // 图标和文件的数代码关联文件list
    private final List items = new LinkedList();

    // xml布局服务类
    private final LayoutInflater inflater;

    public FileListAdapter(LayoutInflater inflater) {
        super();
        this.inflater = inflater;
    }

    /**
     * Bounds-checked lookup: an out-of-range index returns null instead of throwing, which getItem
     * and getView rely on.
     */
    public final ValueLabel getFileItem(int index) {
        if (index >= 0 && index <= getCount() - 1) {
            return (ValueLabel) items.get(index);
        }

        return null;
    }

    public final void addItem(ValueLabel item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Compares the full label and skips folder entries, so only non-folder items count as a match;
     * a null path returns false.
     */
    public final boolean containsPath(String path) {

        for (int i = 0, count = items.size(); i < count; i++) {
            ValueLabel file = (ValueLabel) items.get(i);
            if (file.getCode() != ViewFileType.FOLDER && file.getLabel().equals(path)) {

                return true;
            }
        }
        return false;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getFileItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ValueLabel file = getFileItem(position);

        // For an out-of-range position the passed-in view is returned as is, possibly null.
        if (file == null) {
            return convertView;
        }

        // 创建新的视图
        View rowView = convertView;
        FileListViewHolder holder = null;
        // A recycled view is reused only when its tag is this adapter's holder; otherwise a fresh
        // row is inflated and tagged.
        if (rowView == null || rowView.getTag() == null || !(rowView.getTag() instanceof FileListViewHolder)) {
            // 创建一个ViewHolder缓冲对象
            holder = new FileListViewHolder();

            rowView = inflater.inflate(R.layout.air_presence_browser_item_layout, null);
            rowView.setBackgroundResource(R.drawable.air_presence_file_list_item_background);

            holder.nameView = (TextView) rowView.findViewById(R.id.air_presence_name);
            holder.iconView = (ImageView) rowView.findViewById(R.id.air_presence_icon);
            holder.pathView = (TextView) rowView.findViewById(R.id.air_presence_path_name);

            // 缓存这个视图容器
            rowView.setTag(holder);
        } else {
            holder = (FileListViewHolder) rowView.getTag();
        }

        // 选取最后一个索引
        int sep = file.getLabel().lastIndexOf("/");
        // 当前文件名
        String nameText = sep != -1 ? file.getLabel().substring(sep + 1, file.getLabel().length()) : null;
        holder.nameView.setText(nameText);

        sep = file.getLabel().lastIndexOf("/");
        // 除去当前文件
        String pathText = sep != -1 ? file.getLabel().substring(0, sep) : null;
        holder.pathView.setText(pathText);

        // Folder and PDF codes map to their icons; any other code leaves the id at 0.
        int resouceId = 0;

        int viewFileType = file.getCode();
        switch (viewFileType) {
            case ViewFileType.FOLDER:
                resouceId = R.drawable.air_presence_file_icon_folder;
                break;
            case ViewFileType.PDF:
                resouceId = R.drawable.air_presence_file_icon_pdf;
                break;

            default:
                break;
        }

        holder.iconView.setImageDrawable(rowView.getResources().getDrawable(resouceId));
        return rowView;
    }

}
