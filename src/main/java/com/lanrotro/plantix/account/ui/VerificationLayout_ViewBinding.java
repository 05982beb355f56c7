/*
 * Connects a VerificationLayout to its child views. The constructor finds each view by id in
 * source, checks its type, stores it in the layout's fields, attaches a TextWatcher to the code
 * field and reads both border colors. After each edit the watcher asks the layout's
 * onInputCodeCallback whether the text is valid and passes the answer to enableSubmit. unbind
 * nulls the layout's view fields and removes the watcher, and it throws if called a second time.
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

public class VerificationLayout_ViewBinding implements Unbinder {

    /**
     * Set until unbind; null marks the binding as cleared.
     */
    public VerificationLayout target;

    @UiThread
    public VerificationLayout_ViewBinding(VerificationLayout target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from source; the quoted text names the
        // field in that error.
        target.progress = Utils.findRequiredView(
                        source,
                        R.id.sign_up_verification_code_progress,
                        "field 'progress'"
        );
        View view = Utils.findRequiredView(
                        source,
                        R.id.sign_up_verification_code_input,
                        "field 'codeInput' and method 'onChangeCode'"
        );
        target.codeInput = Utils.castView(
                        view,
                        R.id.sign_up_verification_code_input,
                        "field 'codeInput'",
                        TextInputEditText.class
        );
        // Remembered so unbind can remove the watcher from this same view after the layout's
        // codeInput is nulled.
        codeInputView = view;
        codeInputWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // castParam checks that the Editable can be passed on as a CharSequence; the
                // quoted names only label a failure. A null callback makes the result false, so
                // submit stays disabled.
                boolean isValid = target.onInputCodeCallback != null && target.onInputCodeCallback
                                .isValidCode(Utils.castParam(
                                                s,
                                                "afterTextChanged",
                                                0,
                                                "onChangeCode",
                                                0,
                                                CharSequence.class
                                ));
                // Runs on every edit: if the callback returns true, submit is enabled and gets its
                // listener, and the next edit that makes it return false disables submit and
                // removes the listener.
                target.enableSubmit(isValid);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(codeInputWatcher);
        target.codeInputLayout = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_verification_code_inputLayout,
                        "field 'codeInputLayout'",
                        TextInputLayout.class
        );
        target.submitBtn = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_verification_code_submitBtn,
                        "field 'submitBtn'",
                        MaterialButton.class
        );
        target.resendBtn = Utils.findRequiredViewAsType(
                        source,
                        R.id.sign_up_verification_code_resendCode,
                        "field 'resendBtn'",
                        MaterialButton.class
        );
        // Colors are resolved through the source view's context.
        Context context = source.getContext();
        target.idleBorderColor = ContextCompat.getColor(context, R.color.rock_grey);
        target.errorBorderColor = ContextCompat.getColor(context, R.color.red);
    }

    public TextWatcher codeInputWatcher;
    public View codeInputView;

    @Override
    @CallSuper
    public void unbind() {
        VerificationLayout target = this.target;
        // A second call finds target null and throws instead of removing the watcher twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above rejects later calls. The watcher is then removed
        // through the stored codeInputView, because the layout's codeInput is nulled just before.
        this.target = null;
        target.progress = null;
        target.codeInput = null;
        target.codeInputLayout = null;
        target.submitBtn = null;
        target.resendBtn = null;
        ((TextView) codeInputView).removeTextChangedListener(codeInputWatcher);
        codeInputWatcher = null;
        codeInputView = null;
    }
}
