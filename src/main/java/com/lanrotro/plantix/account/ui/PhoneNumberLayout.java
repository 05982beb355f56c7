/*
 * Drives a sign-up form with a user-name field, a phone-number field, a submit button, a button
 * for entering an already received code, and a progress view. ButterKnife.bind in onFinishInflate
 * fills the view and color fields through PhoneNumberLayout_ViewBinding, which also forwards every
 * edit of either field to inputChangeListener. A caller sets onSubmitCallback and then calls
 * enableButtons(true); a click then trims both fields and hands them to that callback. The onError
 * methods mark a field with the error color, focus it and re-enable input, while setInProgress and
 * resetErrors return both fields to the idle border color.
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

public class PhoneNumberLayout extends ConstraintLayout implements Layout {

    @BindView(R.id.sign_up_phone_number_progress)
    public View progress;
    @BindView(R.id.sign_up_phone_number_input)
    public TextInputEditText numberInput;
    @BindView(R.id.sign_up_phone_number_inputLayout)
    public TextInputLayout numberLayout;
    @BindView(R.id.sign_up_phone_number_userNameInput)
    public TextInputEditText userNameInput;
    @BindView(R.id.sign_up_phone_number_userNameInputLayout)
    public TextInputLayout userNameLayout;
    @BindView(R.id.sign_up_phone_number_submitBtn)
    public MaterialButton submitBtn;
    @BindView(R.id.sign_up_phone_number_verify_existing_code)
    public MaterialButton existingCodeBtn;

    /**
     * Border colors swapped in by resetErrors (idle) and the onError methods (error); both are
     * filled from color resources when the view is bound.
     */
    @BindColor(R.color.rock_grey)
    public int idleBorderColor;
    @BindColor(R.color.red)
    public int errorBorderColor;

    /**
     * Submit target; it is checked when enableButtons(true) decides whether to attach the click
     * listener, and read again when the click runs.
     */
    public OnSubmitCallback onSubmitCallback;
    /**
     * Called by the text watchers in PhoneNumberLayout_ViewBinding on every change of either
     * input; while null, changes are not reported.
     */
    public OnInputChangeListener inputChangeListener;

    public PhoneNumberLayout(Context context) {
        this(context, null);
    }

    public PhoneNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the listener lines below, because it assigns numberInput and
        // userNameInput, which are null until then.
        ButterKnife.bind(this, this);
        // Gaining focus hands the field to UiUtils.showKeyboard; losing focus does nothing.
        numberInput.setOnFocusChangeListener(this::openKeyboard);
        userNameInput.setOnFocusChangeListener(this::openKeyboard);
    }

    @Override
    public void enableButtons(boolean enable) {
        submitBtn.setEnabled(enable);
        // The listener is attached only if a callback is already set, so setOnSubmitCallback must
        // come before enableButtons(true); otherwise the button is enabled but clicks do nothing.
        // The lambda reads onSubmitCallback again at click time.
        if (enable && onSubmitCallback != null) {
            submitBtn.setOnClickListener(view -> submit(onSubmitCallback));
        } else {
            submitBtn.setOnClickListener(null);
        }
    }

    public void enableExistingCodeButton(boolean enable, Runnable onEnterExisting) {
        if (enable) {
            existingCodeBtn.setVisibility(VISIBLE);
            // The Runnable runs on each click while the button is visible; hiding the button also
            // drops the listener, so the old Runnable is no longer held.
            existingCodeBtn.setOnClickListener((v) -> onEnterExisting.run());
        } else {
            existingCodeBtn.setVisibility(GONE);
            existingCodeBtn.setOnClickListener(null);
        }
    }

    @Override
    public void enableUserInputs(boolean enable) {
        numberInput.setEnabled(enable);
        userNameInput.setEnabled(enable);
    }

    public CharSequence getPhoneNumber() {
        // Returns the raw field text, without the trimming that submit applies.
        return numberInput.getText();
    }

    /**
     * Same steps as the message overload, but with an empty message.
     */
    public void onErrorPhoneNumber() {
        numberLayout.setBoxStrokeColor(errorBorderColor);
        numberLayout.setError("");
        numberInput.requestFocus();
        // Inputs are re-enabled so the user can correct the value, in case they were disabled
        // while a request ran.
        enableUserInputs(true);
    }

    public void onErrorPhoneNumber(CharSequence message) {
        numberLayout.setBoxStrokeColor(errorBorderColor);
        numberLayout.setError(message);
        numberInput.requestFocus();
        enableUserInputs(true);
    }

    public void onErrorUserName() {
        onErrorUserName("");
    }

    public void onErrorUserName(CharSequence message) {
        userNameLayout.setBoxStrokeColor(errorBorderColor);
        userNameLayout.setError(message);
        userNameInput.requestFocus();
        enableUserInputs(true);
    }

    @Override
    public void onShow() {
        // Hides the progress view, which through setInProgress also resets both fields' error
        // state.
        setInProgress(false);
        enableUserInputs(true);
    }

    public void requestFocusOnNumber() {
        numberInput.requestFocus();
    }

    public void resetErrors() {
        userNameLayout.setBoxStrokeColor(idleBorderColor);
        numberLayout.setBoxStrokeColor(idleBorderColor);
        // Turning error display off hides any message set by the onError methods; the next
        // setError call shows one again.
        numberLayout.setErrorEnabled(false);
        userNameLayout.setErrorEnabled(false);
    }

    public void setInProgress(boolean inProgress) {
        // Animates the visibility change of the progress view; errors are cleared whether progress
        // starts or stops.
        TransitionManager.beginDelayedTransition(this);
        progress.setVisibility(inProgress ? VISIBLE : GONE);
        resetErrors();
    }

    public void setInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setName(String name) {
        userNameInput.setText(name);
    }

    public void setOnSubmitCallback(OnSubmitCallback onSubmitCallback) {
        this.onSubmitCallback = onSubmitCallback;
    }

    public void setPhoneNumber(String number) {
        numberInput.setText(number);
    }

    public final void openKeyboard(View v, boolean hasFocus) {
        if (hasFocus) {
            UiUtils.showKeyboard(v);
        }
    }

    public final void submit(OnSubmitCallback callback) {
        resetErrors();
        // Null text becomes an empty string and surrounding whitespace is removed, so " 0151 "
        // reaches the callback as "0151". Errors are cleared before the callback runs, so an error
        // it reports right away is not wiped.
        String userName = userNameInput.getText() != null ? userNameInput.getText().toString().trim() : "";
        String phoneNumber = numberInput.getText() != null ? numberInput.getText().toString().trim() : "";
        callback.onSubmit(userName, phoneNumber);
    }

    public interface OnSubmitCallback {
        void onSubmit(String userName, String phoneNumber);
    }

    /**
     * Receives the full current user name and phone number after each edit of either field, always
     * in that order.
     */
    public interface OnInputChangeListener {
        void onInputsChanged(PhoneNumberLayout layout, CharSequence userName, CharSequence phoneNumber);
    }
}
