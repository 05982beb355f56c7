/*
 * Shows a full-width dialog with a message and an OK button that dismisses it. The one-argument
 * show uses the offline message, and the other accepts any string resource id.
 */
package com.lanrotro.plantix.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class NoNetworkDialog extends AppCompatDialog {


    public static NoNetworkDialog show(Context context) {
        return show(context, R.string.user_offline);
    }

    public static NoNetworkDialog show(Context context, int title) {
        String titleString = context.getString(title);
        NoNetworkDialog dialog = new NoNetworkDialog(context, titleString);
        dialog.show();
        // The dialog is returned already shown, so callers can dismiss it themselves.
        return dialog;
    }

    private NoNetworkDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_camera_no_network);

        TextView content = (TextView) findViewById(R.id.dialog_text);
        // If the layout has no such text view, the message is simply not set.
        if (content != null) {
            content.setText(text);
        }

        findViewById(R.id.dialog_camera_no_network_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        maximizeWidth();
    }

    private void maximizeWidth() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Only the width is changed; copying the existing attributes first leaves the height and
        // other settings as they were.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

}
