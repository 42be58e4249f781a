/*
 * Global layout callback that, on each layout pass while the remote view reports a virtual bar
 * height above zero and has not scrolled to top, scrolls the keyboard scroll view down to the
 * included remote view's height minus that bar height.
 */
package com.huawei.airpresence.view;

import android.view.ViewTreeObserver;

/**
 * RemoteLayoutListener
 *
 */
final class RemoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * RemoteLayoutListener constructor
     * @param airPresenceRemoteView
     */
    RemoteLayoutListener(AirPresenceRemoteView airPresenceRemoteView) {
        remoteView = airPresenceRemoteView;
    }

    /**
     * onGlobalLayout
     * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
     */
    public final void onGlobalLayout() {

        if ((remoteView.getVirtualBarHeight() > 0) && !remoteView.scrolledToTop) {

            remoteView.keyboardScrollView.scrollTo(0,
                    remoteView.includeRemoteView.getHeight() - remoteView.getVirtualBarHeight());
        }
    }

    /**
     * AirPresenceRemoteView
     */
    final AirPresenceRemoteView remoteView;

}
