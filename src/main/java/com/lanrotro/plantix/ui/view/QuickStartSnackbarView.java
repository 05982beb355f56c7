/*
 * Custom content for a Material Snackbar: a message with accept and decline buttons. ButterKnife
 * looks the children up after inflation, and the bindings are released when the view leaves the
 * window. The ContentViewCallback animation hooks are empty, so the content itself does not
 * animate on show or hide.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.ContentViewCallback;
import com.beldarix.GartenBank.preview.R;

public class QuickStartSnackbarView extends ConstraintLayout implements ContentViewCallback {

    @BindView(R.id.quickstart_decline)
    public Button declineButton;
    @BindView(R.id.quickstart_accept)
    public Button acceptButton;
    @BindView(R.id.quickstart_message)
    public TextView message;

    public Unbinder unbinder;

    public QuickStartSnackbarView(Context context) {
        super(context);
    }

    public QuickStartSnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickStartSnackbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it runs here and not in a constructor.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check stops a second unbind, which would throw IllegalStateException. After
        // detach, the three fields and their getters return null.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void animateContentIn(int delay, int duration) {
    }

    @Override
    public void animateContentOut(int delay, int duration) {
    }

    public Button getDeclineButton() {
        return declineButton;
    }

    public Button getAcceptButton() {
        return acceptButton;
    }

    public TextView getMessage() {
        return message;
    }
}
