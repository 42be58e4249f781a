/*
 * Popup window that shows a list of text entries as a wrap-content drop-down. The constructor
 * inflates the layout and binds a PopupMenuAdapter that reads the items list and icon array
 * straight from this object. addItem appends entries for that adapter to report, and showBelow
 * anchors the window under a given view, so callers add items before showing it.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.airpresence.R;

import java.util.ArrayList;

public class BasePopupMenu extends PopupWindow {
    /**
     * context
     */
    protected Context context;
    /**
     * 填充对象
     */
    protected LayoutInflater inflater;
    /**
     * item view
     */
    protected View itemView;
    /**
     * item icon
     */
    protected ImageView itemIcon;
    /**
     * item text
     */
    protected TextView itemText;
    /**
     * 弹出式菜单内容
     */
    protected ArrayList items = new ArrayList(0);

    /**
     * item icon
     */
    int[] itemIcons =
            {R.drawable.ap_icon_eua_set, R.drawable.ap_icon_maintain, R.drawable.ap_icon_about};
    /**
     * contentView
     */
    private View contentView;
    /**
     * 列表对象
     */
    protected ListView listView;
    /**
     * PopupMenuAdapter
     */
    private PopupMenuAdapter adapter;

    /**
     * 构造函数
     * @param ctx context
     */
    public BasePopupMenu(Context ctx) {
        super(ctx);
        context = ctx;
        inflater = LayoutInflater.from(context);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable together with outside-touchable makes the window take input and close when a
        // touch lands outside it; the background drawable is set alongside.
        setFocusable(true);
        setOutsideTouchable(true);
        contentView = inflater.inflate(R.layout.air_presence_popwindow_layout, null);
        listView = (ListView) contentView.findViewById(R.id.air_presence_popwindow_list);
        // 设置Item内容的适配器
        adapter = new PopupMenuAdapter(this);
        listView.setAdapter(adapter);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * showBelow
     * @param parent view
     */
    public final void showBelow(View parent) {
        super.showAsDropDown(parent);
    }

    /**
     * addItem
     * @param content content
     */
    public final void addItem(String content) {
        // The adapter reads this list directly on each pass, and addItem notifies nothing, so
        // entries belong in the list before the list is laid out.
        items.add(content);
    }

}
