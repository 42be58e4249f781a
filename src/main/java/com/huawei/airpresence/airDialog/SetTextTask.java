package com.huawei.airpresence.airDialog;

import android.widget.EditText;

final class SetTextTask implements Runnable {
    final AirInputDialogFragment fragment;

    final EditText view;

    final String string;

    SetTextTask(AirInputDialogFragment paramAirInputDialogFragment,
            EditText paramEditText, String paramString) {
        this.fragment = paramAirInputDialogFragment;
        this.view = paramEditText;
        this.string = paramString;
    }

    @Override
    public final void run() {
        // firstStart is false only during setText and is always true afterwards, whatever it was
        // before.
        this.fragment.firstStart = false;
        this.view.setText(this.string);
        this.fragment.firstStart = true;
    }
}
