/*
 * EditText whose input connection is wrapped in a RemoteEditConnection, so text from the input
 * method passes through that wrapper rather than straight to the view; key events are left to the
 * base class.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * @Title: AirRemoteEditView
 * @Description: 远程编辑文本框，用来获取远程编辑控制框对象
 */
public class AirRemoteEditView extends EditText {
    /**
     * 构造函数
     *
     * @param context
     */
    public AirRemoteEditView(Context context) {

        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public AirRemoteEditView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public AirRemoteEditView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    /**
     * The wrapper is given this view along with the connection the base EditText builds from
     * outAttrs.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        return new RemoteEditConnection(this,
                super.onCreateInputConnection(outAttrs));
    }

}
