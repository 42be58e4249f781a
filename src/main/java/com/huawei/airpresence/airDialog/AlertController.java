/*
 * Builds the content of a CustomDialog window from stored values. The setters keep the title,
 * message and neutral button text. setupView, run from the dialog's onCreate, loads the layout and
 * shows or hides each part from those values. Setters called after setupView also update any views
 * that already exist. Only the neutral button can appear, because the confirm and cancel buttons
 * are always hidden. A neutral click goes to ButtonClickListener, which posts the stored message
 * and then message 1 to the handler built here around the dialog.
 */
package com.huawei.airpresence.airDialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.airpresence.R;

public final class AlertController {
    /**
     * Read by ButtonClickListener and cast to CustomDialog in setupView, so it must be a
     * CustomDialog, as the CustomDialog constructor ensures.
     */
    final DialogInterface dialogInterface;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    private int layoutResId;
    private View customTitleView;
    private Button positiveButton;
    private Button negativeButton;
    Button neutralButton;
    private TextView messageView;
    private TextView titleView;

    private CharSequence neutralText;
    /**
     * Message that ButtonClickListener copies and sends on a neutral click. It is null when
     * neither a listener nor a message was given, and then a click only sends message 1.
     */
    Message neutralMessage;
    Handler handler;
    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    public AlertController(DialogInterface dialog, Window window) {
        dialogInterface = dialog;
        this.window = window;
        handler = new AlertHandler(dialog);
        // The layout is fixed here and is only loaded later, by setupView.
        layoutResId = R.layout.ios_style_dialog_layout;
    }

    /**
     * apply window style
     */
    public void setupView() {

        // requestFeature has to come before setContentView, because the window throws if content
        // was already added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(layoutResId);

        // message
        LinearLayout topContentLayout = (LinearLayout) window
                .findViewById(R.id.air_presence_dialog_btn_content_layout);
        messageView = (TextView) window.findViewById(R.id.air_presence_dialog_btn_message);
        if (messageView != null) {
            if (message != null) {
                messageView.setText(message);
            } else {
                // With no message, the whole content area is hidden, not just the text view.
                topContentLayout.setVisibility(View.GONE);
            }
        }

        // buttons
        positiveButton = (Button) window.findViewById(R.id.air_presence_dialog_btn_confirm);
        // The confirm and cancel buttons are hidden no matter what was set, so the neutral button
        // is the only button shown.
        positiveButton.setVisibility(View.GONE);

        negativeButton = (Button) window.findViewById(R.id.air_presence_dialog_btn_cancel);
        negativeButton.setVisibility(View.GONE);

        neutralButton = (Button) window.findViewById(R.id.air_presence_dialog_btn_neutrally);
        // The click listener is attached even when the button ends up hidden.
        neutralButton.setOnClickListener(buttonClickListener);
        // isEmpty treats both null and a zero-length text as no button.
        if (TextUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            Button button = this.neutralButton;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button
                    .getLayoutParams();
            // Centred with weight 1, so the single visible button fills the button row.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.weight = 1f;
            button.setLayoutParams(layoutParams);
        }

        // topLayout
        boolean hasButton = neutralButton.getVisibility() == View.VISIBLE;
        LinearLayout linearLayout = (LinearLayout) window
                .findViewById(R.id.air_presence_dialog_btn_top_layout);

        boolean showTitle = false;
        if (this.customTitleView != null) {
            // Add the custom title view directly to the topPanel layout
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Index 0 puts the custom view first in the top layout, above the other children.
            linearLayout.addView(customTitleView, 0, lp);

            // Hide the title template
            View titleTemplate = window.findViewById(R.id.air_presence_title_template);
            titleTemplate.setVisibility(View.GONE);
            showTitle = true;
        } else if (TextUtils.isEmpty(title)) {
            // An empty or null title hides both the title template and the whole top layout.
            View titleTemplate = window.findViewById(R.id.air_presence_title_template);
            titleTemplate.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        } else {
            // titleView is set only in this branch, so a later setTitle changes the views only if
            // the title was non-empty when setupView ran.
            titleView = (TextView) window.findViewById(R.id.air_presence_title_alert);
            titleView.setText(title);
            showTitle = true;
        }

        View buttonLayout = window.findViewById(R.id.air_presence_dialog_btn_layout);
        // When the neutral button is hidden, the button row is hidden too, and a tap outside
        // cancels the dialog, so a dialog with no buttons can still be closed.
        if (!hasButton) {
            buttonLayout.setVisibility(View.GONE);
            final CustomDialog customDialog = (CustomDialog) dialogInterface;
            customDialog.setCanceledOnTouchOutside(true);
        }

        // For example, title "Hi" with no custom view leads to showTitle true and the top layout
        // visible. A null title leads to false and GONE.
        if (showTitle) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Before setupView this only stores the text. Afterwards, an empty text hides the top layout
     * and any other text is shown in titleView and makes the layout visible.
     */
    public void setTitle(CharSequence text) {
        title = text;
        if (titleView != null) {
            LinearLayout layout = (LinearLayout) window.findViewById(R.id.air_presence_dialog_btn_top_layout);
            if (layout != null) {
                if (TextUtils.isEmpty(text)) {
                    layout.setVisibility(View.GONE);
                } else {
                    titleView.setText(text);
                    layout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener,
                                 Message msg) {
        if (listener != null) {
            // A listener takes priority over msg: it is wrapped in a message with what
            // BUTTON_NEUTRAL and the listener as obj, addressed to this controller's handler.
            msg = handler.obtainMessage(DialogInterface.BUTTON_NEUTRAL, listener);
        }
        neutralText = text;
        neutralMessage = msg;
    }

    public Button getNeutralButton() {
        return neutralButton;
    }

    /**
     * Before setupView this only stores the message for the layout. Afterwards it just replaces
     * the text in messageView.
     */
    public void setMessage(CharSequence msg) {
        message = msg;
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
}
