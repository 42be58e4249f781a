/*
 * Dialog whose content is built by an AlertController created with its window. The setters forward
 * to the controller, and onCreate runs setupView, so values set before show() shape the first
 * layout. dismiss does nothing while the context activity is finishing. A back press also calls
 * dismiss with the superclass's mShowing flag forced true.
 */
package com.huawei.airpresence.airDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import com.huawei.airpresence.R;
import com.huawei.airpresenceservice.log.UiLog;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class CustomDialog extends Dialog implements DialogInterface {

    protected AlertController controller;
    protected Context context;

    public CustomDialog(Context context) {
        super(context, R.style.Theme_custom_dialog);
        this.context = context;
        controller = new AlertController(this, getWindow());
    }

    public Button getNeutralButton() {
        return controller.getNeutralButton();
    }

    public void setMessage(CharSequence message) {
        controller.setMessage(message);
    }

    public void setNeutralButton(CharSequence text, OnClickListener listener) {
        controller.setNeutralButton(text, listener, null);
    }

    public AlertController getAlertController() {
        return controller;
    }

    @Override
    public void dismiss() {
        // The context is cast to Activity, so it must be one. A null context or a finishing
        // activity means nothing is dismissed.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        String errorMessage = "Progress get an IllegalArgumentException error.";
        try {
            // getSuperclass here is Dialog, so only Dialog's own declared fields are searched.
            Field[] fields = getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if ("mShowing".equals(field.getName())) {
                    // mShowing is true only while dismiss runs and is then set false. The loop
                    // returns at the first field with this name.
                    field.set(this, true);
                    dismiss();
                    field.set(this, false);
                    return;
                }
            }
            // If no field is named mShowing, the method returns without logging anything.
            return;
        } catch (SecurityException e) {
            errorMessage = "Progress get an SecurityException error.";
        } catch (IllegalAccessException e) {
            errorMessage = "Progress get an IllegalAccessException error.";
        } catch (NumberFormatException e) {
            errorMessage = "Progress get an NumberFormatException error.";
        } catch (IllegalArgumentException e) {
            // empty
        }
        // Reached only after a caught exception. An IllegalArgumentException keeps the first
        // message. NumberFormatException extends IllegalArgumentException, but its own catch comes
        // first and takes it.
        UiLog.verbose(errorMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, then the controller builds its views into the window.
        controller.setupView();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        controller.setTitle(title);
    }
}
