/*
 * A full-screen text-entry dialog whose text goes to a remote session through helper classes in
 * this package. onViewCreated wires the backdrop tap to DismissClickListener, the confirm button
 * to SendClickListener and the field's keys to KeyListener, then posts ShowKeyboardTask to raise
 * the soft keyboard. onStart sizes the window, loads the preset text and attaches the
 * layout-change listener. The helpers read and write the package-visible fields (editText,
 * context, toastHelper, firstStart, lastKeyTime), so those fields are state shared across the
 * classes. dismiss hands the trimmed text to the ResultListener, when one is set, before closing.
 */
package com.huawei.airpresence.airDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.ResultListener;
import com.huawei.airpresence.util.ToastHelper;
import com.huawei.airpresence.view.AirRemoteEditView;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.HashMap;

@SuppressLint("NewApi")
public class AirInputDialogFragment extends DialogFragment {
    /**
     * Text written into the field on each start; it begins as a single space and setText accepts
     * only non-null values, so it is never null.
     */
    private String firstOnStart;

    /**
     * Cleared while code itself replaces the field's text (see SetTextTask) and set true again
     * afterwards and at the end of onStart.
     */
    boolean firstStart;

    /**
     * Time in milliseconds of the last Delete forwarded by KeyListener on an empty field; starting
     * at 0 means the first such press is never treated as a repeat.
     */
    long lastKeyTime;

    /**
     * Maps single characters (digits, lowercase letters and a few symbols) to integer codes;
     * filled in onCreateView.
     */
    private HashMap keyCodeMap;

    /**
     * Null after the no-argument constructor until onViewCreated falls back to the host activity;
     * the helpers use it to build the toast and read its string.
     */
    Context context;

    AirRemoteEditView editText;

    private View layout;

    private ResultListener listener;

    private View okBtn;

    /**
     * Created on first need by SendClickListener or KeyListener when a text is too long, then
     * reused.
     */
    ToastHelper toastHelper;

    // One listener for every start: the layout keeps a listener only once.
    private final InputLayoutChangeListener layoutListener = new InputLayoutChangeListener(this);

    /**
     * Used by the framework when it restores the dialog with its recreated host. The text then
     * still reaches the device, and no listener gets it back.
     */
    public AirInputDialogFragment() {
        this(null, null);
    }

    /**
     * 构造函数
     * 
     * @param context
     *            context
     * @param listener
     *            listener
     */
    public AirInputDialogFragment(Context context, ResultListener listener) {
        // With no setText call, onStart takes the non-empty branch, so the dialog opens with one
        // space and the cursor at position 1.
        this.firstOnStart = " ";
        this.lastKeyTime = 0L;
        this.keyCodeMap = new HashMap<>(0);
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置text
     * 
     * @param text
     *            text
     */
    public final void setText(String text) {
        // Null keeps the previous text; the value only reaches the field at the next onStart.
        if (text != null) {
            this.firstOnStart = text;
        }
    }

    @Override
    public void dismiss() {
        // listener is null after the no-argument constructor, and editText is null if dismiss runs
        // before the view exists; either case closes without reporting.
        if (this.listener != null && this.editText != null) {
            this.listener.onResult(this.editText.getText().toString().trim());
        }
        // Allowing state loss keeps dismissal from throwing when it happens after the host has
        // saved its state.
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested here, before the returned view becomes the
        // dialog's content.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        // Every view creation puts the same keys again, so the map keeps one entry per character
        // rather than growing.
        this.keyCodeMap.put("0", 7);
        this.keyCodeMap.put("1", 8);
        this.keyCodeMap.put("2", 9);
        this.keyCodeMap.put("3", 10);
        this.keyCodeMap.put("4", 11);
        this.keyCodeMap.put("5", 12);
        this.keyCodeMap.put("6", 13);
        this.keyCodeMap.put("7", 14);
        this.keyCodeMap.put("8", 15);
        this.keyCodeMap.put("9", 16);
        this.keyCodeMap.put("a", 29);
        this.keyCodeMap.put("b", 30);
        this.keyCodeMap.put("c", 31);
        this.keyCodeMap.put("d", 32);
        this.keyCodeMap.put("e", 33);
        this.keyCodeMap.put("f", 34);
        this.keyCodeMap.put("g", 35);
        this.keyCodeMap.put("h", 36);
        this.keyCodeMap.put("i", 37);
        this.keyCodeMap.put("j", 38);
        this.keyCodeMap.put("k", 39);
        this.keyCodeMap.put("l", 40);
        this.keyCodeMap.put("m", 41);
        this.keyCodeMap.put("n", 42);
        this.keyCodeMap.put("o", 43);
        this.keyCodeMap.put("p", 44);
        this.keyCodeMap.put("q", 45);
        this.keyCodeMap.put("r", 46);
        this.keyCodeMap.put("s", 47);
        this.keyCodeMap.put("t", 48);
        this.keyCodeMap.put("u", 49);
        this.keyCodeMap.put("v", 50);
        this.keyCodeMap.put("w", 51);
        this.keyCodeMap.put("x", 52);
        this.keyCodeMap.put("y", 53);
        this.keyCodeMap.put("z", 54);
        this.keyCodeMap.put("*", 17);
        this.keyCodeMap.put("#", 18);
        this.keyCodeMap.put("@", 77);
        this.keyCodeMap.put(" ", 62);
        this.keyCodeMap.put(".", 56);
        return inflater.inflate(
                R.layout.air_fragment_input_dialog,
                container, false);
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        UiLog.warn("start ");
        Window window = this.getDialog().getWindow();
        // -1 for both dimensions is MATCH_PARENT, so the window fills the screen; the transparent
        // background lets only the layout's own drawing show.
        window.setLayout(-1, -1);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Resources res = this.getResources();
        // The platform title divider is looked up by name; getIdentifier returns 0 when no such id
        // exists, which the check skips.
        int i = res.getIdentifier("titleDivider", "id", "android");
        if (i > 0) {
            View v = this.getDialog().findViewById(i);
            if (v != null) {
                v.setBackgroundColor(res
                        .getColor(android.R.color.transparent));
            }
        }
        if (this.firstOnStart != null) {
            this.firstStart = false;
            // An empty preset becomes a single space with the cursor after it; any other text is
            // shown as is with the cursor at its end, e.g. "hello" puts the cursor at 5.
            if ("".equals(this.firstOnStart)) {
                this.editText.setText(" ");
                this.editText.setSelection(1);
            } else {
                String text = this.firstOnStart;
                this.editText.setText(text);
                this.editText.setSelection(text.length());
            }
        }
        // Set after the text is loaded, so the load itself happens with the flag false.
        this.firstStart = true;
        this.layout.addOnLayoutChangeListener(this.layoutListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiLog.warn("onViewCreated in");
        if (this.context == null) {
            this.context = getActivity();
        }
        this.layout = view
                .findViewById(R.id.air_presence_input_dialog_layout);
        // A tap on the backdrop layout closes the dialog through DismissClickListener.
        this.layout.setOnClickListener(new DismissClickListener(this));
        this.editText = (AirRemoteEditView) view
                .findViewById(R.id.air_presence_remote_edit_input);
        this.okBtn = view.findViewById(R.id.air_presence_remote_ctrl_edit_confirm);
        this.okBtn.setOnClickListener(new SendClickListener(this));
        this.firstStart = false;
        this.editText.setOnKeyListener(
                new KeyListener(this));
        // Focus comes first and the keyboard request is posted, so it runs after the view is
        // attached and laid out.
        this.editText.requestFocus();
        this.editText
                .post(
                        new ShowKeyboardTask(
                                this));
    }
}
