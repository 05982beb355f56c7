/*
 * Turns phone-authentication callbacks into SignInViewModel outcomes. When a code is sent, it sets
 * a Result on signInUpResultLiveData that carries a localized status message containing the phone
 * number. On success it hands the auth result to storeUser. On failure it either forwards the
 * details to the view model's onFailure or sets a bare Result, depending on handleFailure, which
 * is fixed at construction.
 */
package com.lanrotro.plantix.account;

import androidx.lifecycle.MutableLiveData;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PhoneAuth;
import com.lanrotro.plantix.auth.PlantixAuth;

public class SignInViewModel$1 implements PhoneAuth.OnStateChangedCallback {

    public final SignInViewModel viewModel;

    /**
     * When false, failure details are not forwarded; observers receive only Result(0, null).
     */
    public final boolean handleFailure;

    public SignInViewModel$1(SignInViewModel signInViewModel, boolean handleFailure) {
        this.viewModel = signInViewModel;
        this.handleFailure = handleFailure;
    }

    @Override
    public void onCodeSent(PhoneAuth.UserCredentials userCredentials) {
        // The phone number is substituted into the sign_in_phone_send_code_status format string.
        String statusMessage = this.viewModel.localizedResources.getString(R.string.sign_in_phone_send_code_status, new Object[]{userCredentials.number});
        MutableLiveData mutableLiveData = this.viewModel.signInUpResultLiveData;
        PlantixAuth.Strategy.Type type = PlantixAuth.Strategy.Type.PHONE;
        // Result status for a sent code
        SignInViewModel.Result result = new SignInViewModel.Result(4, type);
        // A null message becomes "", so observers never read a null message.
        result.message = statusMessage == null ? "" : statusMessage;
        mutableLiveData.setValue(result);
    }

    @Override
    public void onSignInFailed(PlantixAuth.Strategy.Type type, boolean flag, String message, boolean secondFlag) {
        if (this.handleFailure) {
            // onFailure receives true as its second argument, and the callback's own two flags and
            // message pass through in their original order.
            this.viewModel.onFailure(type, true, flag, message, secondFlag);
        } else {
            this.viewModel.signInUpResultLiveData.setValue(new SignInViewModel.Result(0, null));
        }
    }

    @Override
    public void onSignInSuccess(PlantixAuth.Result result) {
        this.viewModel.storeUser(result);
    }
}
