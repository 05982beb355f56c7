/*
 * Binds EmailLayout's views and colours by resource ID and connects the email field to validation:
 * a TextWatcher calls checkCurrentEmailInput after every text change. unbind reverses this by
 * clearing the view fields and detaching the watcher, and it may be called only once.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beldarix.GartenBank.preview.R;

public class EmailLayout_ViewBinding implements Unbinder {
    public EmailLayout target;
    public View emailInputView;
    public TextWatcher emailInputTextWatcher;

    public EmailLayout_ViewBinding(final EmailLayout target, View source) {
        this.target = target;

        // findRequiredView fails with an exception naming the field when the ID is absent from the
        // inflated hierarchy.
        target.emailProgress = Utils.findRequiredView(source, R.id.sign_up_email_emailProgress, "field 'emailProgress'");
        View view = Utils.findRequiredView(source, R.id.sign_up_email_emailInput, "field 'emailInput' and method 'onChangeEmail'");
        target.emailInput = Utils.castView(view, R.id.sign_up_email_emailInput, "field 'emailInput'", TextInputEditText.class);
        this.emailInputView = view;
        // The watcher is kept in a field so unbind can remove this same instance later.
        this.emailInputTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                CharSequence sequence = Utils.castParam(editable, "afterTextChanged", 0, "onChangeEmail", 0, CharSequence.class);
                // Null text is passed on as null; validation runs on the full text after every
                // edit, not on the changed range.
                target.checkCurrentEmailInput(sequence != null ? sequence.toString() : null);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.emailInputTextWatcher);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_email_emailInputLayout, "field 'emailLayout'", TextInputLayout.class);
        target.emailCheck = Utils.findRequiredView(source, R.id.sign_up_email_emailCheckIcon, "field 'emailCheck'");
        target.emailSubmitBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_email_emailSubmitBtn, "field 'emailSubmitBtn'", MaterialButton.class);


        // Colours are resolved through the source view's context, matching the @BindColor fields
        // declared in EmailLayout.
        Context context = source.getContext();
        target.validBorderColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.idleBorderColor = ContextCompat.getColor(context, R.color.rock_grey);
        target.errorBorderColor = ContextCompat.getColor(context, R.color.red);
    }

    @Override
    public void unbind() {
        EmailLayout target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.emailProgress = null;
            target.emailInput = null;
            target.emailLayout = null;
            target.emailCheck = null;
            target.emailSubmitBtn = null;
            ((TextView) this.emailInputView).removeTextChangedListener(this.emailInputTextWatcher);
            this.emailInputTextWatcher = null;
            this.emailInputView = null;
        }
    }
}
