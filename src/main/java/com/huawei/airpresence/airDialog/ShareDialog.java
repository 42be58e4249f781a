/*
 * Popup offering file, picture and, from API level 21, screen sharing. The constructor loads the
 * layout and binds this dialog as the click listener of each option it shows. A chosen option is
 * passed to the TouchListener given through setShareListener, and then the popup closes.
 * showMessage fills in and reveals an optional message line.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.callback.TouchListener;

public final class ShareDialog extends Dialog implements DialogInterface, View.OnClickListener {
    private TextView messageText;
    private View contentView;
    private View imageView;
    private View screenView;
    private View fileView;
    private View dividerView;
    private TouchListener shareListener;

    public ShareDialog(Context ctx) {
        super(ctx, R.style.DialogTranslucent);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        contentView = inflater.inflate(R.layout.air_presence_share_dialog_layout, null);
        // The feature request comes after inflate but before setContentView, which is the point
        // where it must happen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        messageText =(TextView) contentView.findViewById(R.id.air_presence_share_dialog_msg);
        fileView = contentView.findViewById(R.id.air_presence_share_dialog_file);
        imageView = contentView.findViewById(R.id.air_presence_share_dialog_img);
        screenView = contentView.findViewById(R.id.air_presence_share_dialog_screen);
        dividerView = contentView.findViewById(R.id.air_presence_share_dialog_divider);
        bindClick(fileView);
        bindClick(imageView);

        // Below level 21 the screen option and its divider are hidden and never get a listener, so
        // the screen case in onClick cannot fire.
        if (Build.VERSION.SDK_INT >= 21) {   //before 5.0 has no screen share.
            screenView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            bindClick(screenView);
        }else {
            dividerView.setVisibility(View.GONE);
            screenView.setVisibility(View.GONE);
        }
    }

    public void setShareListener(TouchListener listener) {
        shareListener = listener;
    }

    /**
     * Views missing from the layout are skipped instead of causing a failure.
     */
    private void bindClick(View imagebutton) {
        if (imagebutton != null) {
            imagebutton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // File calls onShareDocuments, image onSharePictures and screen onShareScreen.
        // setShareListener must be called before any click, as there is no null check.
        switch (view.getId()) {
            case R.id.air_presence_share_dialog_file:
                shareListener.onShareDocuments();
                break;
            case R.id.air_presence_share_dialog_img:
                shareListener.onSharePictures();
                break;
            case R.id.air_presence_share_dialog_screen:
                shareListener.onShareScreen();
                break;
            default:
                break;
        }
        // The dialog closes after every click, including ids that match no case.
        dismiss();
    }

    /**
     * Sets the text and makes the field visible each time, whatever visibility the layout gave it.
     * Nothing happens if the layout has no message view.
     */
    public void showMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }
    }

}
