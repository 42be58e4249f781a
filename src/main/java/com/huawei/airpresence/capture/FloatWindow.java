/*
 * Manages two overlay windows shown above other apps: a draggable bubble and a full-screen dialog,
 * each added to and removed from the WindowManager. All state is static, so at most one bubble and
 * one dialog exist at a time. A show call does nothing while its view exists, and a hide call does
 * nothing when the view is absent. Layout params are built once and kept, and the bubble's same
 * params object is handed to its view until resetBubbleParams clears it. init must run before the
 * no-argument showBubble, which reuses the saved context and listener.
 */
package com.huawei.airpresence.capture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.StateListener;
import com.huawei.airpresence.view.DraggableFloatLayout;
import com.huawei.airpresence.view.FloatDialogView;

public final class FloatWindow {
    /**
     * Cached from the first context given to getWindowManager and reused by every later call.
     */
    private static WindowManager windowManager;

    private static DraggableFloatLayout bubbleView;

    private static FloatDialogView dialogView;

    private static WindowManager.LayoutParams bubbleParams;

    private static WindowManager.LayoutParams dialogParams;

    /**
     * Set only by init and read by the no-argument showBubble.
     */
    private static Context appContext;

    private static StateListener stateListener;

    /**
     * Keeps the context and the listener that ScreenCapture.showFloatWindow shows the bubble with.
     */
    public static void init(Context context, StateListener listener) {
        appContext = context;
        stateListener = listener;
    }

    /**
     * Relies on init having stored a context and listener.
     */
    static void showBubble() {
        showBubble(appContext, stateListener);
    }

    /**
     * The next showBubble then rebuilds the params at the default position.
     */
    public static void resetBubbleParams() {
        if (bubbleParams != null) {
            bubbleParams = null;
        }
    }

    public static void hideBubble(Context context) {
        if (bubbleView != null) {
            WindowManager mgr = getWindowManager(context);
            // The view is nulled after removal, so the next showBubble creates a fresh one.
            mgr.removeView(bubbleView);
            bubbleView = null;
        }
    }

    public static void showBubble(Context context, StateListener listener) {
        WindowManager mgr = getWindowManager(context);
        // Default position: x at the full screen width, y half way down; e.g. on 1080x2340 the
        // params start at x=1080, y=1170.
        int screenWidth = mgr.getDefaultDisplay().getWidth();
        int screenHeight = mgr.getDefaultDisplay().getHeight();
        int x = screenWidth;
        int y = screenHeight / 2;
        if (bubbleView == null) {
            bubbleView = new DraggableFloatLayout( context, listener);

            // Kept params keep their own x and y, so the position computed above applies only when
            // the params are built anew.
            if (bubbleParams == null) {
                bubbleParams = new WindowManager.LayoutParams();
                // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on; older
                // releases use TYPE_TOAST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bubbleParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    bubbleParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                bubbleParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so touches outside the bubble reach the
                // windows beneath and key input is not taken.
                bubbleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                bubbleParams.gravity = Gravity.LEFT | Gravity.TOP;
                // The window size comes from the view's own layoutWidth and layoutHeight.
                bubbleParams.width = bubbleView.layoutWidth;
                bubbleParams.height = bubbleView.layoutHeight;
                bubbleParams.x = x;
                bubbleParams.y = y;
            }
            // The view receives the same params object that is passed to addView.
            bubbleView.setWindowParams(bubbleParams);
            mgr.addView(bubbleView, bubbleParams);
        }
    }

    public static void hideDialog(Context context) {
        if (dialogView != null) {
            WindowManager mgr = getWindowManager(context);
            mgr.removeView(dialogView);
            dialogView = null;
        }
    }

    public static void showDialog(Context context, StateListener listener) {
        WindowManager mgr = getWindowManager(context);
        int screenWidth = mgr.getDefaultDisplay().getWidth();
        int screenHeight = mgr.getDefaultDisplay().getHeight();
        if (dialogView == null) {
            dialogView = new FloatDialogView(context, listener);

            if (dialogParams == null) {
                dialogParams = new WindowManager.LayoutParams();

                // Places a dialogWidth by dialogHeight box in the centre, e.g. with 1080 wide and
                // dialogWidth 600, x=240, although the window itself is match_parent.
                dialogParams.x = screenWidth / 2 - FloatDialogView.dialogWidth / 2;
                dialogParams.y = screenHeight / 2 - FloatDialogView.dialogHeight / 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    dialogParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                // No flags are set, so unlike the bubble this window can take focus and touches.
                dialogParams.format = PixelFormat.RGBA_8888;
                dialogParams.gravity = Gravity.LEFT | Gravity.TOP;
                dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogParams.windowAnimations = R.style.FloatDialogAnim;
            }

            mgr.addView(dialogView, dialogParams);
        }
    }

    /**
     * Only the first context passed in is used to obtain the service.
     */
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context
                    .getSystemService(
                            Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
