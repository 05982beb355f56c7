/*
 * The row of four sign-in buttons on the sign-up screen, two of them paired with progress
 * indicators. ButterKnife binds the views in onFinishInflate. enableButtons sets the buttons'
 * enabled state and attaches or removes click listeners that pass a button number to the Callback,
 * and onShow hides both indicators. setCallback must come before enableButtons(true), because
 * listeners are attached only if a callback is set at that moment.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class ButtonLayout extends ConstraintLayout implements Layout {

    public final void showProgressFor(final View button, final View progress, boolean show) {
        // Starting a delayed transition before the visibility and padding changes animates both
        // within this layout.
        TransitionManager.beginDelayedTransition(this);
        progress.setVisibility(show ? VISIBLE : GONE);
        // End padding widens to 48dp while the indicator shows and returns to content_margin when
        // it is hidden. For example, show=false on an idle button still resets it to
        // content_margin. Start, top and bottom padding are kept as they are.
        button.setPaddingRelative(
                button.getPaddingStart(),
                button.getPaddingTop(),
                button.getResources().getDimensionPixelSize(
                        show ? R.dimen.d_48dp : R.dimen.content_margin
                ),
                button.getPaddingBottom());
    }

    @BindView(R.id.sign_up_button_phone)
    public View phoneBtn;
    @BindView(R.id.sign_up_button_email)
    public View emailBtn;
    @BindView(R.id.sign_up_button_google)
    public View googleBtn;
    @BindView(R.id.sign_up_button_googleProgress)
    public View googleProgress;
    @BindView(R.id.sign_up_button_facebook)
    public View facebookBtn;
    @BindView(R.id.sign_up_button_facebookProgress)
    public View facebookProgress;
    public Callback callback;

    public ButtonLayout(Context context) {
        super(context);
    }

    public ButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void enableUserInputs(boolean enable) {
    }

    @Override
    public void enableButtons(boolean enable) {
        // Listeners below are attached only when enable is true and a callback exists. Otherwise
        // null removes them, so disabled buttons lose their click handlers as well as their
        // enabled state.
        googleBtn.setEnabled(enable);
        facebookBtn.setEnabled(enable);
        phoneBtn.setEnabled(enable);
        emailBtn.setEnabled(enable);
        // Button ids: 0 phone, 1 email, 2 google, 3 facebook
        googleBtn.setOnClickListener(enable && callback != null ?
                v -> callback.onButtonClick(2) : null);
        facebookBtn.setOnClickListener(enable && callback != null ?
                v -> callback.onButtonClick(3) : null);
        phoneBtn.setOnClickListener(enable && callback != null ?
                v -> callback.onButtonClick(0) : null);
        emailBtn.setOnClickListener(enable && callback != null ?
                v -> callback.onButtonClick(1) : null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the children come from XML and exist only once inflation
        // finishes; the constructors add none.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onShow() {
        // Hides both progress indicators and restores button padding on every show, clearing any
        // loading state left from an earlier attempt.
        showProgressFor(googleBtn, googleProgress, false);
        showProgressFor(facebookBtn, facebookProgress, false);
    }

    public interface Callback {
        /**
         * btn uses the numbering noted in enableButtons.
         */
        void onButtonClick(int btn);
    }
}
