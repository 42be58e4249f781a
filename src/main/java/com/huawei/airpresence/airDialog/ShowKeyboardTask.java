package com.huawei.airpresence.airDialog;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final AirInputDialogFragment fragment;

    ShowKeyboardTask(AirInputDialogFragment paramAirInputDialogFragment) {
        this.fragment = paramAirInputDialogFragment;
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE; flags 0 requests the keyboard with no extra
     * options.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.fragment.getActivity()
                .getSystemService("input_method")).showSoftInput(
                        this.fragment.editText, 0);
    }
}
