/*
 * Drives the verification-code step, with one code field, a submit button, a resend button and a
 * progress view, bound by ButterKnife through VerificationLayout_ViewBinding. That binding watches
 * the field and, after each edit, asks onInputCodeCallback whether the text is a valid code, then
 * enables or disables submit to match. Submit hands the untrimmed text to onSubmitCallback, and
 * resend calls onRequestCodeCallback; each first clears the error state. Callbacks must be set
 * before enableSubmit, enableResend or onShow run, because those methods decide whether to attach
 * click listeners.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.utils.UiUtils;

public class VerificationLayout extends ConstraintLayout implements Layout {

    @BindView(R.id.sign_up_verification_code_progress)
    public View progress;
    @BindView(R.id.sign_up_verification_code_input)
    public TextInputEditText codeInput;
    @BindView(R.id.sign_up_verification_code_inputLayout)
    public TextInputLayout codeInputLayout;
    @BindView(R.id.sign_up_verification_code_submitBtn)
    public MaterialButton submitBtn;
    @BindView(R.id.sign_up_verification_code_resendCode)
    public MaterialButton resendBtn;

    @BindColor(R.color.rock_grey)
    public int idleBorderColor;
    @BindColor(R.color.red)
    public int errorBorderColor;

    public OnSubmitCallback onSubmitCallback;
    public OnRequestCodeCallback onRequestCodeCallback;
    public OnInputCodeCallback onInputCodeCallback;

    public VerificationLayout(Context context) {
        this(context, null);
    }

    public VerificationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Gaining focus hands the code field to UiUtils.showKeyboard.
        codeInput.setOnFocusChangeListener(this::openKeyboard);
    }

    /**
     * Submit and resend are switched separately by enableSubmit and enableResend, so this shared
     * enable call leaves both buttons untouched.
     */
    @Override
    public void enableButtons(boolean enable) {
        // Nothing to do here.
    }

    public void enableResend(boolean enable) {
        resendBtn.setEnabled(enable);
        // Without a callback the button can be enabled but has no click listener; the lambda reads
        // onRequestCodeCallback again when clicked.
        if (enable && onRequestCodeCallback != null) {
            resendBtn.setOnClickListener(view -> resendCode(onRequestCodeCallback));
        } else {
            resendBtn.setOnClickListener(null);
        }
    }

    public void enableSubmit(boolean enable) {
        submitBtn.setEnabled(enable);
        // Called by the binding's watcher after every edit, so the listener is attached and
        // removed as the code becomes valid or invalid.
        if (enable && onSubmitCallback != null) {
            submitBtn.setOnClickListener(view -> submit(onSubmitCallback));
        } else {
            submitBtn.setOnClickListener(null);
        }
    }

    @Override
    public void enableUserInputs(boolean enable) {
        codeInput.setEnabled(enable);
    }

    /**
     * Does not move focus; it only shows the message with the error color and re-enables the
     * field.
     */
    public void onError(CharSequence error) {
        codeInputLayout.setBoxStrokeColor(errorBorderColor);
        codeInputLayout.setError(error);
        codeInput.setEnabled(true);
    }

    @Override
    public void onShow() {
        resetError();
        codeInput.setEnabled(true);
        // Re-checks text already in the field, because the watcher only runs on edits; with no
        // callback set, submit stays disabled.
        boolean isValid = onInputCodeCallback != null && onInputCodeCallback.isValidCode(codeInput.getText());
        enableSubmit(isValid);
    }

    public void setInProgress(boolean inProgress) {
        TransitionManager.beginDelayedTransition(this);
        progress.setVisibility(inProgress ? VISIBLE : GONE);
        // The error is cleared whether progress starts or stops.
        resetError();
    }

    public void setOnInputCodeCallback(OnInputCodeCallback onInputCodeCallback) {
        this.onInputCodeCallback = onInputCodeCallback;
    }

    public void setOnRequestCodeCallback(OnRequestCodeCallback onRequestCodeCallback) {
        this.onRequestCodeCallback = onRequestCodeCallback;
    }

    public void setOnSubmitCallback(OnSubmitCallback onSubmitCallback) {
        this.onSubmitCallback = onSubmitCallback;
    }

    public final void openKeyboard(View v, boolean hasFocus) {
        if (hasFocus) {
            UiUtils.showKeyboard(v);
        }
    }

    public final void resendCode(OnRequestCodeCallback callback) {
        // The error is cleared before the request, so a failure reported during the callback is
        // not hidden.
        resetError();
        callback.onRequestNewCode();
    }

    public final void resetError() {
        codeInputLayout.setBoxStrokeColor(idleBorderColor);
        codeInputLayout.setErrorEnabled(false);
    }

    public final void submit(OnSubmitCallback callback) {
        resetError();
        // Sent as typed, without trimming; null text becomes an empty string.
        callback.onSubmit(codeInput.getText() != null ? codeInput.getText().toString() : "");
    }

    public interface OnSubmitCallback {
        void onSubmit(String code);
    }

    public interface OnRequestCodeCallback {
        void onRequestNewCode();
    }

    public interface OnInputCodeCallback {
        /**
         * Decides, after each edit and in onShow, whether submit is enabled.
         */
        boolean isValidCode(CharSequence input);
    }

}
