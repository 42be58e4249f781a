/*
 * Common base for the app's screens. It keeps one reusable instance each of a progress dialog, an
 * alert dialog and a confirm dialog, runs view updates and toasts on the UI thread, throttles
 * clicks and hides the keyboard when a touch lands outside the focused text field. The progress
 * and alert dialogs replace each other, since showing either first dismisses both, while the
 * confirm dialog is handled apart. onCreate pushes each instance onto ActivityStack and onDestroy
 * removes it.
 */
package com.huawei.airpresence.activitys;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.AlertDialogBuilder;
import com.huawei.airpresence.airDialog.CustomDialog;
import com.huawei.airpresence.airDialog.MessageDialog;
import com.huawei.airpresence.util.ActivityStack;
import com.huawei.airpresence.util.Throttle;
import com.huawei.airpresence.util.ToastHelper;

public class AirPresenceBaseActivity extends FragmentActivity {
    /**
     * 通用动作执行类进度显示框
     */
    private ProgressDialog progressDialog;

    private MessageDialog alertDialog;

    /**
     * Holds the current toast; FileTransferRunnable cancels and replaces it on each showToast.
     */
    ToastHelper toastHelper;

    /**
     * Both gates are created on first use; each activity instance has its own pair.
     */
    private Throttle slowClickGate;
    
    private Throttle fastClickGate;

    private CustomDialog confirmDialog = null;

    /**
     * Set to this in onCreate and null before that, which FileTransferRunnable depends on.
     */
    protected Context context;

    /**
     * show Confirm Dialog
     *
     * @param message .
     * @param buttonText .
     * @param l .
     */
    public final CustomDialog showConfirmDialog(final String message,
        final String buttonText, final DialogInterface.OnClickListener l) {

        // The dialog is built once with a positive button; later calls reuse it, changing the
        // message and setting the neutral button's text and listener instead.
        if (confirmDialog == null) {
            confirmDialog = new AlertDialogBuilder(this)
                .setPositiveButton(buttonText, l)
                .setMessage(message).create();
            confirmDialog.setCancelable(true);
        }
        else {
            confirmDialog.setMessage(message);
            confirmDialog.setNeutralButton(buttonText, l);

            Button neutralBtn = confirmDialog.getNeutralButton();
            if (neutralBtn != null) {
                neutralBtn.setText(buttonText);
            }
        }

        // Shown only if this activity is not finishing and the dialog is not already up; the same
        // instance is returned either way so callers can dismiss it.
        if (!isFinishing() && ! confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        return confirmDialog;
    }

    /**
     * These setters ignore a null view and wrap the change in a task passed to runOnUiThread, so
     * they can be called from any thread; on the UI thread the task runs at once.
     */
    protected final void setViewVisibility(final View view,
        final int visibility) {
        if (view != null) {
            runOnUiThread(new BaseSetVisibilityTask(this, view, visibility));
        }
    }

    protected final void setViewEnabled(final View view, final boolean enabled) {
        if (view != null) {
            runOnUiThread(new BaseSetEnabledTask(this, view, enabled));
        }
    }

    protected final void setImageResourceOnUi(final ImageView imageView,
        final int imgResId) {
        if (imageView != null) {
            runOnUiThread(new BaseSetImageTask(this, imageView, imgResId));
        }

    }

    protected final void setTextResourceOnUi(final TextView textView,
        final int stringId) {
        if (textView != null) {
            runOnUiThread(new BaseSetTextResTask(this, textView, stringId));
        }

    }

    @TargetApi(17)
    protected final void setTextWithArgs(final TextView textView, 
        final int drawableId,
        final String text) {
        if (textView != null) {
            runOnUiThread(new BaseSetTextDrawableTask(this, textView, text,
                drawableId));
        }
    }

    protected final void setTextOnUi(final TextView textView,
        final String text) {
        if (textView != null) {
            runOnUiThread(new BaseSetTextTask(this, textView, text));
        }
    }

    /**
     * 展示等待框
     */
    public final void showProgressDialog(final String msg) {
        // Clearing both dialogs first keeps at most one of the progress and alert dialogs on
        // screen.
        dismissAllDialogs();
        // 创建progressDialog
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            // Not cancelable, so back cannot close it and the caller must call
            // dismissProgressDialog.
            progressDialog.setCancelable(false);
        }
        else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        progressDialog.setTitle(msg);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 展示警告框
     *
     * @param confirmText .
     * @param cancelText .
     * @param message .
     * @param confirmListener .
     * @param cancelListener .
     */
    public final void showAlertDialog(final String confirmText,
        final String cancelText, final String message,
        final View.OnClickListener confirmListener,
        final View.OnClickListener cancelListener) {
        dismissAllDialogs();
        if (alertDialog == null) {
            alertDialog = new MessageDialog(this);
        }
        else {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
        alertDialog.setMessage(message);
        // Only confirm and cancel are set; the neutral slot gets null.
        alertDialog.setButtons(confirmText, cancelText, null);
        alertDialog.setConfirm(confirmListener);
        alertDialog.setCancel(cancelListener);
        // Not cancelable, so one of the two buttons has to close it.
        alertDialog.setCancelable(false);

        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 在UI线程显示提示
     *
     * @param message .
     */
    public final void showToast(final String message) {
        runOnUiThread(new FileTransferRunnable(this, message));
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        // Only a touch down is checked. Example: an EditText at window position (40, 200) sized
        // 300 by 80 spans x 40 to 340 and y 200 to 280; a touch at (100, 300) falls outside, so
        // the keyboard is hidden. The bounds are strict, so a touch exactly on an edge counts as
        // outside.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                boolean bt = false;
                int[] location = { 0, 0 };
                view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = top + view.getHeight();
                int right = left + view.getWidth();
                if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                    bt = false;
                }
                else {
                    bt = true;
                }
                if (bt) {
                    // 触摸EditText以外的区域时隐藏键盘
                    IBinder binder = view.getWindowToken();
                    // A view with no window token is skipped and nothing is hidden.
                    if (binder != null) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(binder,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Requested after super.finish, giving the leaving screen the slide back to the right.
        overridePendingTransition(R.anim.air_presence_in_from_left,
            R.anim.air_presence_out_to_right);
    }

    @Override
    public Resources getResources() {
        /**
         * 应用内字体大小不随系统字体大小设置改变
         */
        Resources res = super.getResources();
        // This runs on every getResources call, replacing the configuration with defaults each
        // time.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 关闭progressDialog.
     *
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭alertDialog.
     *
     */
    public final void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * 关闭所有的Dialog.
     *
     */
    public final void dismissAllDialogs() {
        // Covers only the progress and alert dialogs; the confirm dialog stays up.
        dismissProgressDialog();
        dismissAlertDialog();
    }

    /**
     * 防止快速点击引起UI重复更新而出现异常
     */
    public final boolean allowSlowClick() {
        if (slowClickGate == null) {
            slowClickGate = new Throttle(1000);
        }
        // Returns the gate's isThrottled result unchanged; the more screen treats true as a repeat
        // click and ignores it.
        return slowClickGate.isThrottled();
    }

    public final boolean allowFastClick() {
        if (fastClickGate == null) {
            fastClickGate = new Throttle(300);
        }
        return fastClickGate.isThrottled();
    }

    /**
     * 关闭confirmDialog.
     *
     */
    public final void dismissConfirmDialog() {
        // Nothing is dismissed while the activity is finishing.
        if (confirmDialog != null && confirmDialog.isShowing()
                && !this.isFinishing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered here and removed in onDestroy, so ActivityStack tracks this instance until it
        // is destroyed.
        ActivityStack.INSTANCE.pushActivity(this);

    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.removeActivity(this);
        super.onDestroy();
    }

}
