/*
 * Layout-change listener on the input dialog's view, gated by the fragment's firstStart flag.
 */
package com.huawei.airpresence.airDialog;

import android.view.View;

/**
 * Closes the input dialog once it has started and its layout grows back, which is the soft
 * keyboard going away.
 */
final class InputLayoutChangeListener implements View.OnLayoutChangeListener {
    final AirInputDialogFragment fragment;

    InputLayoutChangeListener(AirInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // oldBottom is 0 on the first layout, which is not a keyboard change.
        if (fragment.firstStart && oldBottom != 0 && bottom > oldBottom) {
            // Example: a layout with bottom 1200 that the keyboard shrinks to 700 does not
            // dismiss. The next change, from oldBottom 700 back to 1200, dismisses the fragment.
            fragment.dismiss();
        }
    }
}
