package com.lanrotro.plantix.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.SettingsInputBinding

/**
 * A settings row with an editable value: a title (setting_title) over a text field.
 */
class SettingsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SettingsInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingsBaseView).apply {
            binding.settingsInputTitle.text = getText(R.styleable.SettingsBaseView_setting_title)
            binding.settingsInputText.setText(getText(R.styleable.SettingsBaseView_setting_text))
            recycle()
        }
        // A click anywhere on the row moves the focus into the text field.
        setOnClickListener { binding.settingsInputText.requestFocus() }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.settingsInputText.isEnabled = enabled
    }

    fun setSettingsText(text: CharSequence?) {
        binding.settingsInputText.setText(text)
    }

    fun setInputType(type: Int) {
        binding.settingsInputText.inputType = type
    }

    fun setImeOptions(imeOptions: Int) {
        binding.settingsInputText.imeOptions = imeOptions
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.settingsInputText.addTextChangedListener(watcher)
    }

    fun setError(error: CharSequence?) {
        binding.settingsInputText.error = error
    }

    /**
     * A TextWatcher that only needs afterTextChanged.
     */
    abstract class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
