/*
 * A calling-screen dialog showing the target address with a ripple background behind a cancel
 * button. The constructor inflates the layout, fills in the address and registers the dialog as
 * the button's click handler. showInCall makes the ripple visible, blocks outside-tap cancel and
 * shows the dialog. The only action is forwarding cancel to the UpdateListener, which must be
 * non-null when the button is pressed.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.UpdateListener;
import com.huawei.airpresence.view.AirRippleCallingBackground;

/**
 * Calling dialog that shows the target address and a cancel button. Cancel calls
 * listener.onCancelCall and does not close the dialog itself.
 */
public final class InCallDialog extends Dialog
        implements DialogInterface, View.OnClickListener {
    private View cancelButton = null;

    private View contentView;

    private Context context = null;

    private String ipAddress = null;

    private View rippleBg = null;

    private UpdateListener listener = null;

    private TextView ipText = null;

    /**
     * 构造函数
     * 
     * @param context
     *            context
     * @param listener
     *            listener
     * @param ip
     *            ip
     */
    public InCallDialog(Context context, UpdateListener listener, String ip) {
        super(context, R.style.DialogTranslucent);
        this.listener = listener;
        this.ipAddress = ip;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = inflater.inflate(
                R.layout.air_presence_incalling_dialog, null);
        setContentView(this.contentView);
        this.ipText = ((TextView) this.contentView.findViewById(
                R.id.air_presence_incalling_ipadress_String));
        this.cancelButton = this.contentView.findViewById(
                R.id.air_presence_incalling_cancel_button);
        // The cast checks that the layout holds an AirRippleCallingBackground there; the field
        // keeps it as a plain View since only its visibility is changed.
        this.rippleBg = ((AirRippleCallingBackground) this.contentView
                .findViewById(R.id.air_presence_incalling_cancel_button_bg));
        // A missing button gets no handler.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
        // A null ip shows as empty text.
        this.ipText.setText(this.ipAddress);
    }

    /**
     * show in-call dialog
     */
    public final void showInCall() {
        // Outside taps do not close the calling screen.
        setCanceledOnTouchOutside(false);
        this.rippleBg.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Clicks from any other view are ignored.
        if (id == this.cancelButton.getId()) {
            this.listener.onCancelCall();
        }
    }
}
