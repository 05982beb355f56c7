/*
 * Collects a name and phone number, checks them, and starts a phone sign-in through the view
 * model. Results come back through signUpLiveData, which is observed with the activity as
 * lifecycle owner. An in-progress result that carries a verification id switches to the code
 * layout, where a six-character code is sent to phoneAuth for checking. A success result calls the
 * listener with the values saved by onSubmitPhoneNumber, so that method has to accept input first.
 * A failure resets whichever layout is showing, and a cancel result closes the dialog.
 */
package com.lanrotro.plantix.sade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.account.ui.PhoneNumberLayout;
import com.lanrotro.plantix.account.ui.VerificationLayout;
import com.lanrotro.plantix.sade.ui.SadeSignUpLayoutSwitcher;
import com.lanrotro.plantix.ui.util.ABTestUtils;

/**
 * Asks for the user's name and phone number, signs the user in with the SMS code sent to it and
 * hands name and number to the listener. The dialog keeps its own view model, so an earlier
 * dialog's result is never delivered again.
 */
public class SignUpWithUserPhoneNumberDialog extends AppCompatDialog {

    /**
     * Gets the dialog itself along with the stored name and sanitized number, so the caller can
     * dismiss it once sign-up is done.
     */
    public interface OnSignUpListener {
        void onSignUp(SignUpWithUserPhoneNumberDialog dialog, String firstName, String userPhoneNumber);
    }

    @BindView(R.id.sade_user_sign_up_viewSwitcher) public SadeSignUpLayoutSwitcher layoutSwitcher;
    @BindView(R.id.dialog_enter_user_phone_number_legal) public TextView legalText;
    @BindView(R.id.dialog_enter_user_phone_number_closeBtn) public View closeBtn;
    @BindView(R.id.root) public View root;

    public final AppCompatActivity activity;
    public final String retailerPhoneNumber;
    public final OnSignUpListener listener;
    public final SignUpWithUserPhoneNumberViewModel viewModel;
    /**
     * Both fields stay null until onSubmitPhoneNumber accepts the input, and onSignUpResult reads
     * them on success.
     */
    public String userName;
    public String userPhoneNumber;

    public SignUpWithUserPhoneNumberDialog(@NonNull AppCompatActivity activity, String retailerPhoneNumber, @NonNull OnSignUpListener listener) {
        super(activity);
        this.activity = activity;
        this.retailerPhoneNumber = retailerPhoneNumber;
        this.listener = listener;
        // This is built with the factory directly instead of a ViewModelProvider, so it is not
        // kept in the activity's ViewModelStore and lives only as long as this dialog object.
        this.viewModel = new SignUpWithUserPhoneNumberViewModel.Factory().create(SignUpWithUserPhoneNumberViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_user_phone_number);
        // ButterKnife looks the bound views up in the dialog's window, so binding has to come
        // after setContentView or the fields stay null.
        ButterKnife.bind(this);
        legalText.setText(getContext().getString(R.string.dialog_enter_user_phone_number_legal, retailerPhoneNumber));
        closeBtn.setOnClickListener(v -> cancel());

        PhoneNumberLayout phoneNumberLayout = layoutSwitcher.phoneNumber;
        phoneNumberLayout.setOnSubmitCallback(this::onSubmitPhoneNumber);
        VerificationLayout verificationLayout = layoutSwitcher.verification;
        // Returns true only for a non-null code of exactly six characters; a five-character code
        // such as "12345" gives false.
        verificationLayout.setOnInputCodeCallback(code -> code != null && code.length() == 6);
        verificationLayout.setOnSubmitCallback(code -> {
            // Progress is shown and input is blocked while the code is checked; the result arrives
            // later through signUpLiveData.
            verificationLayout.setInProgress(true);
            verificationLayout.enableUserInputs(false);
            viewModel.phoneAuth.verifyCode(code);
        });
        layoutSwitcher.show(phoneNumberLayout);
        phoneNumberLayout.enableButtons(true);

        // The observer is tied to the activity's lifecycle rather than the dialog's, so it would
        // outlive the dialog; the dismiss listener on the next line removes it.
        viewModel.signUpLiveData.observe(activity, this::onSignUpResult);
        setOnDismissListener(dialog -> viewModel.signUpLiveData.removeObservers(activity));
    }

    public final void onSubmitPhoneNumber(String userName, String phoneNumber) {
        PhoneNumberLayout phoneNumberLayout = layoutSwitcher.phoneNumber;
        // The number is sanitized before it is validated, and the sanitized form is what gets
        // stored and sent.
        String sanitizedNumber = ABTestUtils.TabsColoring.sanitizingPhoneNumber(phoneNumber);
        // Only one error is shown at a time: an empty name is reported before the phone number is
        // checked.
        if (TextUtils.isEmpty(userName)) {
            phoneNumberLayout.onErrorUserName();
        } else if (!ABTestUtils.TabsColoring.isValidIndianPhoneNumber(sanitizedNumber)) {
            phoneNumberLayout.onErrorPhoneNumber(getContext().getString(R.string.sign_in_error_phone_number));
        } else {
            this.userName = userName;
            this.userPhoneNumber = sanitizedNumber;
            // Inputs and buttons stay locked until a result arrives; a failure on this layout
            // re-enables the buttons in onSignUpResult.
            phoneNumberLayout.setInProgress(true);
            layoutSwitcher.enableUserInputs(false);
            phoneNumberLayout.enableButtons(false);
            viewModel.signInWithPhone(activity, userName, sanitizedNumber);
        }
    }

    /**
     * The code has been sent once the sign-in has a verification id; the code input is shown then.
     */
    public final void onSignUpResult(SignUpResult result) {
        if (result == null) {
            return;
        }
        PhoneNumberLayout phoneNumberLayout = layoutSwitcher.phoneNumber;
        VerificationLayout verificationLayout = layoutSwitcher.verification;
        if (result.state == SignUpResult.STATE_IN_PROGRESS) {
            // An in-progress result without a verification id leaves the phone number layout on
            // screen.
            if (viewModel.phoneAuth.verificationId != null) {
                layoutSwitcher.show(verificationLayout);
            }
        } else if (result.state == SignUpResult.STATE_SUCCESS) {
            listener.onSignUp(this, userName, userPhoneNumber);
        } else if (result.state == SignUpResult.STATE_FAIL) {
            // The failure is shown on whichever layout is current. The code layout falls back to
            // the invalid-credential string, and the phone layout gets an empty message when the
            // result has none.
            if (layoutSwitcher.currentLayout == verificationLayout) {
                verificationLayout.setInProgress(false);
                verificationLayout.onError(result.errorMessage != null ? result.errorMessage
                        : getContext().getString(R.string.sign_in_error_invalid_phone_credential));
            } else {
                phoneNumberLayout.setInProgress(false);
                phoneNumberLayout.onErrorPhoneNumber(result.errorMessage != null ? result.errorMessage : "");
                phoneNumberLayout.enableButtons(true);
            }
        } else if (result.state == SignUpResult.STATE_CANCEL) {
            // Dialog.cancel also dismisses the dialog, which runs the dismiss listener and removes
            // the observer.
            cancel();
        }
    }
}
