/*
 * Runnable that replaces an edit field's text while the fragment's firstStart flag is false,
 * setting it true afterwards, so the flag is false only during that replacement.
 */
package com.huawei.airpresence.airDialog;

import android.widget.EditText;

final class SetTextTask implements Runnable {
    final AirInputDialogFragment fragment;

    final EditText view;

    final String string;

    SetTextTask(AirInputDialogFragment inputDialogFragment,
            EditText editText, String text) {
        this.fragment = inputDialogFragment;
        this.view = editText;
        this.string = text;
    }

    @Override
    public final void run() {
        this.fragment.firstStart = false;
        this.view.setText(this.string);
        this.fragment.firstStart = true;
    }
}
