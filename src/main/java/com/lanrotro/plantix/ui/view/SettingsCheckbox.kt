package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.SettingsCheckboxBinding

/**
 * A settings row with a switch; a click anywhere on the row toggles it.
 */
class SettingsCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SettingsCheckboxBinding.inflate(LayoutInflater.from(context), this)

    var isChecked: Boolean
        get() = binding.settingsCheckboxCheckbox.isChecked
        set(value) {
            binding.settingsCheckboxCheckbox.isChecked = value
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingsBaseView).apply {
            binding.settingsCheckboxTitle.text = getText(R.styleable.SettingsBaseView_setting_title)
            binding.settingsCheckboxText.text = getText(R.styleable.SettingsBaseView_setting_text)
            recycle()
        }
        setOnClickListener { binding.settingsCheckboxCheckbox.toggle() }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.settingsCheckboxCheckbox.setOnCheckedChangeListener(listener)
    }
}
