/*
 * Click handler for ActionPopupMenu rows: it always dismisses the menu first, then maps the row
 * position to one PlaybackListener callback.
 */
package com.huawei.airpresence.view;

import android.view.View;
import android.widget.AdapterView;

import app.call.Logger;

/**
 * PopupItemClickListener
 *
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * ActionPopupMenu
     */
    final ActionPopupMenu menu;

    /**
     * PopupItemClickListener
     * @param actionPopupMenu
     */
    PopupItemClickListener(ActionPopupMenu actionPopupMenu) {
        menu = actionPopupMenu;
    }

    /**
     * onItemClick
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Close the popupwindow
        menu.dismiss();

        // The listener is read at click time, so setActionListener may be called any time before a
        // click; with none set the menu still closes and nothing else happens.
        if (menu.actionListener == null)
        {
            return;
        }

        // Position 0 calls onEuaSettingSelected, 1 onCallBackSelected and any other onAboutSelected.
        if (position == 0) {
            Logger.verbose("11111","00000");
            menu.actionListener.onEuaSettingSelected();
            Logger.verbose("11111","010101");
        } else if (position == 1) {
            menu.actionListener.onCallBackSelected();
        } else {
            menu.actionListener.onAboutSelected();
        }
    }

}
