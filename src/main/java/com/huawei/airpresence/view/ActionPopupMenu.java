/*
 * Popup menu that routes row clicks to a PlaybackListener: the constructor attaches a
 * PopupItemClickListener to the list built by the base class, and setActionListener sets the
 * listener that the click handler reads at click time.
 */
package com.huawei.airpresence.view;

import android.content.Context;

import com.huawei.airpresence.callback.PlaybackListener;

/**
 * ActionPopupMenu
 *
 */
public final class ActionPopupMenu extends BasePopupMenu {
    /**
     * actionListener
     */
    PlaybackListener actionListener;

    /**
     * ActionPopupMenu
     * @param context Context
     */
    public ActionPopupMenu(Context context) {
        super(context);
        if (listView != null) {
            listView.setOnItemClickListener(new PopupItemClickListener(this));
        }
    }

    /**
     * setActionListener
     * @param playbackListener PlaybackListener
     */
    public final void setActionListener(PlaybackListener playbackListener) {
        actionListener = playbackListener;
    }

}
