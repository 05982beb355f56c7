/*
 * Connects a PhoneNumberLayout to its child views. The constructor looks up each view by id in
 * source, checks its type, stores it in the layout's public fields, attaches one TextWatcher to
 * each input and reads the two border colors. Both watchers report to the layout's
 * inputChangeListener, so an edit in either field reaches one listener together with both current
 * texts. unbind undoes this by nulling the layout's view fields and removing the watchers; it may
 * be called once, and a second call throws.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beldarix.GartenBank.preview.R;

public class PhoneNumberLayout_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    public PhoneNumberLayout target;

    @UiThread
    public PhoneNumberLayout_ViewBinding(PhoneNumberLayout target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from source; the quoted text names the
        // field in that error message.
        target.progress = Utils.findRequiredView(
                        source,
                        R.id.sign_up_phone_number_progress,
                        "field 'progress'"
        );
        // Kept in a local because castView checks its type first, and the same view is then
        // remembered in numberInputView so unbind can remove the watcher from it.
        View view = Utils.findRequiredView(
                        source,
                        R.id.sign_up_phone_number_input,
                        "field 'numberInput' and method 'onNumberInputChanged'"
        );
        target.numberInput = Utils.castView(
                        view,
                        R.id.sign_up_phone_number_input,
                        "field 'numberInput'",
                        TextInputEditText.class
        );
        numberInputView = view;
        numberInputWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every character change. The listener and the user-name field are read
                // from target at that moment, so a listener set after binding still gets events,
                // and userNameInput, bound further down, is available. Typing 7 after "015" passes
                // the current user name and "0157".
                if (target.inputChangeListener != null)
                    target.inputChangeListener.onInputsChanged(target, target.userNameInput.getText(), s);
            }
        };
        ((TextView) view).addTextChangedListener(numberInputWatcher);
        target.numberLayout = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_phone_number_inputLayout,
                        "field 'numberLayout'",
                        TextInputLayout.class
        );
        view = Utils.findRequiredView(
                        source,
                        R.id.sign_up_phone_number_userNameInput,
                        "field 'userNameInput' and method 'onUserNameInputChanged'"
        );
        target.userNameInput = Utils.castView(
                        view,
                        R.id.sign_up_phone_number_userNameInput,
                        "field 'userNameInput'",
                        TextInputEditText.class
        );
        userNameInputView = view;
        userNameInputWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the number watcher: the changed user-name text goes first and the
                // current number second, matching the listener's parameter order.
                if (target.inputChangeListener != null)
                    target.inputChangeListener.onInputsChanged(target, s, target.numberInput.getText());
            }
        };
        ((TextView) view).addTextChangedListener(userNameInputWatcher);
        target.userNameLayout = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_phone_number_userNameInputLayout,
                        "field 'userNameLayout'",
                        TextInputLayout.class
        );
        target.submitBtn = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_phone_number_submitBtn,
                        "field 'submitBtn'",
                        MaterialButton.class
        );
        target.existingCodeBtn = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_phone_number_verify_existing_code,
                        "field 'existingCodeBtn'",
                        MaterialButton.class
        );
        // Colors are resolved through the source view's context.
        Context context = source.getContext();
        target.idleBorderColor = ContextCompat.getColor(context, R.color.rock_grey);
        target.errorBorderColor = ContextCompat.getColor(context, R.color.red);
    }

    public TextWatcher numberInputWatcher;
    public View numberInputView;

    public TextWatcher userNameInputWatcher;
    public View userNameInputView;

    @Override
    @CallSuper
    public void unbind() {
        PhoneNumberLayout target = this.target;
        // A second unbind finds target null and throws instead of clearing fields and removing
        // watchers twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above rejects any later call. The watchers are then removed
        // through the stored numberInputView and userNameInputView, since the layout's own fields
        // are nulled just before.
        this.target = null;
        target.progress = null;
        target.numberInput = null;
        target.numberLayout = null;
        target.userNameInput = null;
        target.userNameLayout = null;
        target.submitBtn = null;
        target.existingCodeBtn = null;
        ((TextView) numberInputView).removeTextChangedListener(numberInputWatcher);
        numberInputWatcher = null;
        numberInputView = null;
        ((TextView) userNameInputView).removeTextChangedListener(userNameInputWatcher);
        userNameInputWatcher = null;
        userNameInputView = null;
    }
}
