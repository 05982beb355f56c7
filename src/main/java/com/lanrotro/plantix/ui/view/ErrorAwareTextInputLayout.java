/*
 * Switches the hint text appearance between an error style and a normal style. Enabling errors
 * selects the error style; disabling errors, or setting an empty or null error, restores the
 * normal one.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.beldarix.GartenBank.preview.R;

public class ErrorAwareTextInputLayout extends TextInputLayout {

    public ErrorAwareTextInputLayout(Context context) {
        super(context);
    }

    public ErrorAwareTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorAwareTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void setErrorEnabledInternal(boolean errorEnabledInternal) {
        if (errorEnabledInternal) {
            setHintTextAppearance(R.style.Plantix_Caption_InputHint_Error);

        } else {
            setHintTextAppearance(R.style.Plantix_Caption_InputHint);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the normal hint style replaces whatever hint appearance the XML
        // set.
        setErrorEnabledInternal(false);
    }


    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        // Non-empty errors leave the hint style as it is. An empty string or null switches
        // back to the normal one.
        if (TextUtils.isEmpty(error)) {
            setErrorEnabledInternal(false);
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Runs after the superclass call, so the hint style follows the final enabled state.
        setErrorEnabledInternal(enabled);
    }
}
