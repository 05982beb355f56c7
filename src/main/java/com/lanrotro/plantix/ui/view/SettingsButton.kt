package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.SettingsButtonBinding

/**
 * A settings row: a title (setting_title) over its current value (setting_text).
 */
class SettingsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SettingsButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingsBaseView).apply {
            binding.settingsButtonTitle.text = getText(R.styleable.SettingsBaseView_setting_title)
            binding.settingsButtonText.text = getText(R.styleable.SettingsBaseView_setting_text)
            recycle()
        }
    }

    fun setSettingsText(text: CharSequence) {
        binding.settingsButtonText.text = text
    }
}
