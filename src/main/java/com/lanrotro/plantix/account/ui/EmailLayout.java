/*
 * Drives a sign-up email form. The binding's text watcher calls checkCurrentEmailInput after each
 * edit, which asks onInputCallback whether the text is a valid email and sets the check icon, box
 * stroke colour and submit button to match. The button gets a click listener only while enabled,
 * and a click passes the current text to onSubmitCallback through submit. setInProgress swaps the
 * check icon for a progress view and keeps the button disabled, while onError paints the box red
 * until the next check or submit resets it.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.text.Editable;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beldarix.GartenBank.preview.R;

public class EmailLayout extends ConstraintLayout implements Layout {
    @BindView(R.id.sign_up_email_emailProgress)
    public View emailProgress;
    @BindView(R.id.sign_up_email_emailInput)
    public TextInputEditText emailInput;
    @BindView(R.id.sign_up_email_emailInputLayout)
    public TextInputLayout emailLayout;
    @BindView(R.id.sign_up_email_emailCheckIcon)
    public View emailCheck;
    @BindView(R.id.sign_up_email_emailSubmitBtn)
    public MaterialButton emailSubmitBtn;
    @BindColor(R.color.colorPrimary)
    public int validBorderColor;
    @BindColor(R.color.rock_grey)
    public int idleBorderColor;
    @BindColor(R.color.red)
    public int errorBorderColor;

    /**
     * Either callback may be null: a null onInputCallback makes every input count as invalid, and
     * a null onSubmitCallback leaves the button without a click listener.
     */
    public OnSubmitCallback onSubmitCallback;
    public OnInputCallback onInputCallback;
    public boolean isInProgress;

    public EmailLayout(Context context) {
        this(context, null);
    }

    public EmailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears any error on screen before handing over the text, so the callback's result can set a
     * fresh one through onError.
     */
    public final void submit(OnSubmitCallback callback) {
        resetError();
        callback.onSubmit(getEmail());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView and @BindColor fields and attaches the text watcher; every other
        // method reads these views, so none may run before inflation finishes.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onShow() {
        // Runs validation again on the text already present, so the icon and button match it when
        // the layout appears.
        resetError();
        checkCurrentEmailInput(getEmail());
    }

    @Override
    public void enableUserInputs(boolean enabled) {
        this.emailInput.setEnabled(enabled);
    }

    public String getEmail() {
        Editable editable = emailInput.getText();
        // Returns null rather than a string when the field holds no Editable.
        return editable == null ? null : editable.toString();
    }

    @Override
    public void enableButtons(boolean enabled) {
        emailSubmitBtn.setEnabled(enabled);
        // Passing null when disabled, or when no submit callback is set, removes any earlier
        // listener, so the button never keeps an old handler.
        emailSubmitBtn.setOnClickListener(enabled && onSubmitCallback != null ? (v) -> submit(onSubmitCallback) : null);
    }

    public void setEmail(String email) {
        this.emailInput.setText(email);
    }

    public final void checkCurrentEmailInput(String email) {
        if (onInputCallback != null && onInputCallback.isValidEmail(email)) {
            // resetError sets the idle colour, and validBorderColor below then replaces it.
            resetError();
            // The icon is animated in only when not busy, because setInProgress controls its
            // visibility during progress.
            if (!isInProgress && !emailCheck.isShown()) {
                TransitionManager.beginDelayedTransition(this);
                emailCheck.setVisibility(View.VISIBLE);
            }
            this.emailLayout.setBoxStrokeColor(validBorderColor);
            // A valid email still leaves the button disabled while a request is in progress.
            enableButtons(isInProgress == false);
        } else {
            if (!isInProgress && emailCheck.isShown()) {
                TransitionManager.beginDelayedTransition(this);
                emailCheck.setVisibility(View.GONE);
            }
            resetError();
            enableButtons(false);
        }
    }

    public void setInProgress(boolean inProgress) {
        this.isInProgress = inProgress;
        TransitionManager.beginDelayedTransition(this);
        emailProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // The progress view and the check icon always take opposite states, and both change in one
        // transition.
        emailCheck.setVisibility(inProgress ? View.GONE : View.VISIBLE);
    }

    public void setOnSubmitCallback(OnSubmitCallback onSubmitCallback) {
        this.onSubmitCallback = onSubmitCallback;
    }

    public void setOnInputCallback(OnInputCallback onInputCallback) {
        this.onInputCallback = onInputCallback;
    }

    public final void resetError() {
        this.emailLayout.setBoxStrokeColor(idleBorderColor);
        this.emailLayout.setErrorEnabled(false);
    }

    public void onError(CharSequence error) {
        if (emailCheck.isShown()) {
            TransitionManager.beginDelayedTransition(this);
            emailCheck.setVisibility(View.GONE);
        }
        this.emailLayout.setBoxStrokeColor(errorBorderColor);
        this.emailLayout.setError(error);
        // Only the input is enabled again; the button state waits for the next validation pass.
        this.emailInput.setEnabled(true);
    }

    public void setSubmitButtonText(@StringRes int loginSubmitBtnText) {
        emailSubmitBtn.setText(loginSubmitBtnText);
    }

    public interface OnSubmitCallback {
        void onSubmit(String email);
    }

    public interface OnInputCallback {
        boolean isValidEmail(String email);
    }
}
