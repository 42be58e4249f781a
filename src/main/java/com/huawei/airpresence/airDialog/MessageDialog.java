/*
 * A general message dialog with up to three buttons, a message line and a separator, each shown
 * only when configured. The constructor inflates a fixed-size layout sized from dimension
 * resources and looks up the views; setMessage, setButtons and setConfirm, setCancel and
 * setNeutral then fill them in. Every helper skips null views, so a layout missing any of them
 * still works. Button listeners come straight from the caller, so closing the dialog on click is
 * left to them.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.airpresence.R;

public final class MessageDialog extends Dialog implements DialogInterface {
    /**
     * Separator that setConfirm shows and setNeutral hides, so the final state follows call order:
     * confirm then neutral hides it, neutral then confirm shows it.
     */
    private View cencelSplit;

    private View contentView;

    private Button negativeButton;

    private TextView messageText;

    private Button positiveButton;

    private Button neutralButton;

    /**
     * 构造函数
     * 
     * @param context
     *            context
     */
    public MessageDialog(Context context) {
        super(context, R.style.DialogTranslucent);
        this.contentView = LayoutInflater.from(context).inflate(
                R.layout.air_presence_dialog_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width and height come from dimension resources in pixels, truncated from float to int.
        setContentView(this.contentView, new ViewGroup.LayoutParams(
                (int) context.getResources().getDimension(
                        R.dimen.air_presence_dialog_width),
                (int) context.getResources().getDimension(
                        R.dimen.air_presence_dialog_height)));
        this.messageText = ((TextView) this.contentView
                .findViewById(R.id.air_presence_dialog_msg));
        this.positiveButton = ((Button) this.contentView
                .findViewById(R.id.air_presence_dialog_btn_confirm));
        this.cencelSplit = this.contentView
                .findViewById(R.id.air_presence_dialog_split);
        this.negativeButton = ((Button) this.contentView
                .findViewById(R.id.air_presence_dialog_btn_cancel));
        this.neutralButton = ((Button) this.contentView
                .findViewById(R.id.air_presence_dialog_btn_neutrally));
    }

    /**
     * Null-safe visibility change shared by the three button setters.
     */
    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A null text leaves the button unchanged; a non-null one sets it and also makes the button
     * visible.
     */
    private static void setButtonText(Button button, String text) {
        if ((button != null) && (text != null)) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置确认
     * 
     * @param listener
     *            listener
     */
    public final void setConfirm(View.OnClickListener listener) {
        // The listener is bound and the button and separator shown in one call, so the caller
        // needs no separate visibility step.
        bindClick(this.positiveButton, listener);
        setVisible(this.positiveButton, View.VISIBLE);
        setVisible(this.cencelSplit, View.VISIBLE);
    }

    /**
     * 设置message
     * 
     * @param message
     *            message
     */
    public final void setMessage(String message) {
        // The message view is shown even for a null message, which displays as empty text.
        if (this.messageText != null) {
            this.messageText.setText(message);
            this.messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置按钮文字
     * 
     * @param positive
     *            positive
     * @param negative
     *            negative
     * @param neutral
     *            neutral
     */
    public final void setButtons(String positive, String negative,
            String neutral) {
        // Each button is updated independently; passing null for one leaves that button as it was.
        setButtonText(this.positiveButton, positive);
        setButtonText(this.negativeButton, negative);
        setButtonText(this.neutralButton, neutral);
    }

    /**
     * 设置取消
     * 
     * @param listener
     *            listener
     */
    public final void setCancel(View.OnClickListener listener) {
        // Unlike setConfirm and setNeutral, the separator is left as it is.
        bindClick(this.negativeButton, listener);
        setVisible(this.negativeButton, View.VISIBLE);
    }

    /**
     * 设置中间按钮
     * 
     * @param listener
     *            listener
     */
    public final void setNeutral(View.OnClickListener listener) {
        bindClick(this.neutralButton, listener);
        setVisible(this.neutralButton, View.VISIBLE);
        // Hiding the separator here overrides any earlier setConfirm.
        setVisible(this.cencelSplit, View.GONE);
    }
}
