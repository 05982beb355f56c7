package com.lanrotro.plantix.sign_in.ui

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Phone number field behind a country prefix ("+91" unless set), ten digits at most. Shows a
 * hint below the field that is normal, valid or an error.
 */
class PhoneNumberInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    val phoneNumberView: TextInputEditText = TextInputEditText(getContext()).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        filters = arrayOf(InputFilter.LengthFilter(10))
    }

    var prefix: String
        get() = prefixText?.toString() ?: ""
        set(value) {
            prefixText = value
        }

    init {
        addView(phoneNumberView)
        prefix = "+91"
    }

    fun setOnTextChanged(onTextChanged: (CharSequence?) -> Unit) {
        phoneNumberView.doOnTextChanged { text, _, _, _ -> onTextChanged(text) }
    }

    fun getPhoneNumber(): String = phoneNumberView.text?.toString()?.trim() ?: ""

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberView.setText(phoneNumber)
    }

    fun showPhoneInputNormal() {
        error = null
        helperText = null
    }

    fun showPhoneInputValid(hintInput: String) {
        error = null
        helperText = hintInput
    }

    fun showPhoneInputInvalid(hintInput: String) {
        helperText = null
        error = hintInput
    }
}
