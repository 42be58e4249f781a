/*
 * Listener that ignores dialog clicks, multi-choice toggles and item selections: every callback
 * returns at once. AlertParams keeps one as its defaultListener.
 */
package com.huawei.airpresence.airDialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

final class NoOpListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener, AdapterView.OnItemSelectedListener {
    NoOpListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        return;
    }

    @Override
    public void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
        return;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        return;
    }
}
