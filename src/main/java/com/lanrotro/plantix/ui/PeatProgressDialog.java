/*
 * Full-window progress dialog with an optional loading text and info text, each hidden when empty.
 * Instances come only from the create factories. show() resets both texts, while show(String) sets
 * only the loading text. Back presses on a non-cancelable dialog are reported to an optional
 * BackPressListener.
 */
package com.lanrotro.plantix.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class PeatProgressDialog extends AppCompatDialog {

    private final TextView loadingTextView;
    private final TextView loadingInfoTextView;
    private BackPressListener backPressListener;
    private boolean isCancelable = true;

    private PeatProgressDialog(Context context, String loadingText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);

        // The window fills the screen and its decor background is removed, so only the layout's
        // own drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setBackgroundDrawable(null); // remove window background

        loadingTextView = (TextView) findViewById(R.id.dialog_progress_text);
        loadingInfoTextView = (TextView) findViewById(R.id.dialog_progress_info);
        setLoadingText(loadingText);
    }

    public static PeatProgressDialog create(Context context, String loadingText) {
        return new PeatProgressDialog(context, loadingText);
    }

    public static PeatProgressDialog create(Context context) {
        return new PeatProgressDialog(context, "");
    }

    public void setLoadingText(String loadingText) {
        if (loadingText == null || loadingText.isEmpty()) {
            // INVISIBLE rather than GONE keeps the text's space in the layout, so the dialog does
            // not shift when the text comes and goes.
            loadingTextView.setVisibility(View.INVISIBLE);
        } else {
            loadingTextView.setText(loadingText);
            loadingTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingInfoText(String loadingInfo) {
        if (loadingInfo == null || loadingInfo.isEmpty()) {
            loadingInfoTextView.setVisibility(View.INVISIBLE);
        } else {
            loadingInfoTextView.setText(loadingInfo);
            loadingInfoTextView.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingText() {
        setLoadingText(null);
    }

    public void removeLoadingInfoText() {
        setLoadingInfoText(null);
    }

    /**
     * Calls the superclass show directly, bypassing the reset below, so any info text set earlier
     * is kept.
     */
    public void show(String loadingText) {
        setLoadingText(loadingText);
        super.show();
    }

    @Override
    public void show() {
        // An already showing dialog is dismissed first and both texts are cleared, so a plain
        // show() always starts blank.
        if (isShowing()) {
            dismiss();
        }
        removeLoadingText();
        removeLoadingInfoText();
        super.show();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Mirrors the flag because Dialog offers no getter for it; onBackPressed relies on this
        // copy.
        isCancelable = flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog's own back handling runs first and cancels only when cancelable. The listener is
        // told of the press only when the dialog was not cancelable.
        if (backPressListener != null && !isCancelable) {
            backPressListener.onProgressBackPressed(this);
        }
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void clearBackPressListener() {
        this.backPressListener= null;
    }

    public interface BackPressListener {
        void onProgressBackPressed(Dialog dialog);
    }
}
