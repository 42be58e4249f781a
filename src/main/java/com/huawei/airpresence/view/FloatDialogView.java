/*
 * Floating confirm dialog for stopping sharing, inflated into this layout and driven through
 * static FloatWindow calls. Confirm hides the dialog, passes the confirmation to the callback and
 * resets the bubble. Cancel, or a touch outside the panel, hides the dialog and shows the bubble
 * again with the same callback.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.StateListener;
import com.huawei.airpresence.capture.FloatWindow;

/**
 * @Title FloatDialogView
 */
public final class FloatDialogView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, StateListener {
    /**
     * Static, so each new instance overwrites the size read from the panel's layout params.
     */
    public static int dialogWidth;
    public static int dialogHeight;
    private View contentView;
    private View dialogPanel;
    private TextView confirmButton;
    private TextView cancelButton;
    private StateListener callback = null;

    public FloatDialogView(Context context, StateListener callback) {
        super(context);
        this.callback = callback;
        contentView = LayoutInflater.from(context).inflate(R.layout.air_presence_float_dialog, this);
        dialogPanel = contentView.findViewById(R.id.air_presence_float_dialog);
        this.contentView.setOnTouchListener(this);
        // These are the declared layout param values, read right after inflation and before any
        // measurement.
        dialogWidth = this.dialogPanel.getLayoutParams().width;
        dialogHeight = this.dialogPanel.getLayoutParams().height;
        this.confirmButton = ((TextView) this.contentView.findViewById(R.id.air_presence_float_dialog_btn_confirm));
        this.confirmButton.setOnClickListener(this);
        this.cancelButton = ((TextView) this.contentView.findViewById(R.id.air_presence_float_dialog_btn_cancel));
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.air_presence_float_dialog_btn_confirm:
                // Confirm hides the dialog before notifying the callback and then resets the
                // bubble.
                FloatWindow.hideDialog(getContext());
                onStopShareConfirmed();
                FloatWindow.resetBubbleParams();
                return;
            case R.id.air_presence_float_dialog_btn_cancel:
                FloatWindow.hideDialog(getContext());
                FloatWindow.showBubble(getContext(), this.callback);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The touch point is checked against the panel's visible rectangle, and returning false
        // leaves the touch unconsumed.
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect panelRect = new Rect();
        this.dialogPanel.getGlobalVisibleRect(panelRect);
        // 点击对话框外部时关闭对话框
        if (!panelRect.contains(x, y)) {
            FloatWindow.hideDialog(getContext());
            FloatWindow.showBubble(getContext(), this.callback);
        }
        return false;
    }

    @Override
    public final void onStopShareConfirmed() {
        // With a null callback, the confirmation is dropped.
        if (this.callback != null) {
            this.callback.onStopShareConfirmed();
        }
    }
}
