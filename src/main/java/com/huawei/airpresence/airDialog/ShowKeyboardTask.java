/*
 * Runnable posted to the edit field from onViewCreated; when it runs it asks the input method
 * manager to show the soft keyboard for that field, which needs the fragment still attached to its
 * activity.
 */
package com.huawei.airpresence.airDialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final AirInputDialogFragment fragment;

    ShowKeyboardTask(AirInputDialogFragment inputDialogFragment) {
        this.fragment = inputDialogFragment;
    }

    /**
     * Flags 0 requests the keyboard with no extra options.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                        this.fragment.editText, 0);
    }
}
