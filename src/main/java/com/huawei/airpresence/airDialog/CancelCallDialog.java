/*
 * A translucent, title-less dialog offering two ways to end a call. The constructor inflates the
 * layout, finds both buttons and registers the dialog as their click handler; showDialog then
 * applies the window animation and outside-tap cancel and shows it. onClick only forwards to the
 * ShareListener, so the listener must be non-null and is the one that closes the dialog.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.ShareListener;

/**
 * Dialog with a local and a global button: local calls listener.onLeaveCall and global calls
 * listener.onEndConference. Neither closes the dialog itself.
 */
public final class CancelCallDialog extends Dialog
        implements DialogInterface, View.OnClickListener {
    private Context context = null;
    private ShareListener listener = null;
    private View localButton = null;
    private View globalButton = null;

    private View contentView;

    private Window window = null;

    public CancelCallDialog(Context context, ShareListener listener) {
        super(context, R.style.DialogTranslucent);
        this.listener = listener;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The no-title feature is requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = inflater
                .inflate(R.layout.air_presence_cancel_call_chairman_dialog, null);
        setContentView(this.contentView);
        this.localButton = this.contentView
                .findViewById(R.id.airpresence_chairman_cancelcall_local_button);
        this.globalButton = this.contentView
                .findViewById(R.id.airpresence_chairman_cancelcall_global_button);
        bindClick(this.localButton);
        bindClick(this.globalButton);
    }

    /**
     * A missing view gets no handler, so a layout without one of the buttons still builds.
     */
    private void bindClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     *  show dialog
     */
    public final void showDialog() {
        // Animation and outside-tap cancel are applied on every call, just before show.
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.DialogTranslucent);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public final void onClick(View v) {
        // The id is compared with the stored buttons' ids; a click matching neither does nothing.
        int id = v.getId();
        if (id == this.localButton.getId()) {
            this.listener.onLeaveCall();
            return;
        }
        if (id == this.globalButton.getId()) {
            this.listener.onEndConference();
        }
    }
}
