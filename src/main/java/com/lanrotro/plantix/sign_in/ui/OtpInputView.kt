package com.lanrotro.plantix.sign_in.ui

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Field for the six-digit code of the verification SMS.
 */
class OtpInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    val otpView: TextInputEditText = TextInputEditText(getContext()).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
    }

    init {
        addView(otpView)
    }

    fun getOtp(): String = otpView.text?.toString()?.trim() ?: ""

    fun isComplete(): Boolean = getOtp().length == OTP_LENGTH

    companion object {
        const val OTP_LENGTH = 6
    }
}
