/*
 * Adapter that feeds BasePopupMenu's item strings to its list, one row per entry. Each row is
 * inflated fresh and given the icon at the same index and a background chosen by position. The
 * current row's view, icon and text go into the menu's shared fields rather than local variables.
 */
package com.huawei.airpresence.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.airpresence.R;

/**
 * PopupMenuAdapter
 *
 */
final class PopupMenuAdapter extends BaseAdapter {

    /**
     * BasePopupMenu
     */
    PopupMenuAdapter(BasePopupMenu menu) {
        this.menu = menu;
    }

    /**
     * getItemText
     * @param position
     * @return String
     */
    private String getItemText(int position) {
        // The cast relies on every item being a String, which holds while items come only through
        // addItem.
        return (String) menu.items.get(position);
    }

    /**
     * getCount
     * @return int count
     */
    public final int getCount() {
        return menu.items.size();
    }

    /**
     * getItem
     * @param position Position
     * @return Object
     */
    public final Object getItem(int position) {
        return getItemText(position);
    }

    /**
     * getItemId
     * @param position Position
     * @return long
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * getView
     * @param position Position
     * @param convertView View
     * @param parent ViewGroup
     * @return View
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        menu.itemView = menu.inflater.inflate(R.layout.air_presence_popwindow_item_up, null);
        menu.itemIcon = (ImageView) menu.itemView.findViewById(R.id.air_presence_popwindow_img);
        // Rows past the icon array, index 3 or more with three icons, come back with no icon, text
        // or background set.
        if (position <= menu.itemIcons.length - 1) {
            menu.itemIcon.setImageResource(menu.itemIcons[position]);
            menu.itemText = (TextView) menu.itemView.findViewById(R.id.air_presence_popwindow_txt);
            menu.itemText.setText(getItemText(position));
            int resId;
            // Only the first row gets the up background; every later row gets the down one.
            if (position == 0) {
                resId = R.drawable.air_presence_pop_up;
            } else {
                resId = R.drawable.air_presence_pop_down;
            }
            menu.itemView.setBackgroundResource(resId);
        }
        return menu.itemView;
    }

    /**
     * BasePopupMenu.
     */
    final BasePopupMenu menu;

}
