/*
 * Click handler for the input dialog's backdrop: it closes the fragment, which reports the text to
 * its listener, then resets the edit field to a single space on the UI thread.
 */
package com.huawei.airpresence.airDialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final AirInputDialogFragment fragment;

    DismissClickListener(AirInputDialogFragment inputDialogFragment) {
        this.fragment = inputDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // dismiss runs first so the listener receives the typed text before the field is reset.
        this.fragment.dismiss();
        this.fragment.firstStart = false;
        this.fragment
                .getActivity()
                .runOnUiThread(
                        new SetTextTask(this.fragment,
                                this.fragment.editText, " "));
    }
}
