/*
 * Wraps one radio button in a padded, backgrounded frame and exposes its checked state and label.
 * User taps reach onCheckChanged with this view's id. The isChecked setter lowers the
 * invokeCallback guard around its write, so the same radio listener updates the row's look without
 * notifying. That listener keeps selection, clickability and text colour in step with the radio
 * state on every change.
 */
package com.lanrotro.plantix.partner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.lanrotro.plantix.partner.R
import com.lanrotro.plantix.partner.databinding.AnswerItemViewBinding
import com.lanrotro.plantix.ui.utils.dpToPx

class AnswerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = AnswerItemViewBinding.inflate(LayoutInflater.from(context), this)
    // Suppresses onCheckChanged while the checked state is set programmatically.
    private var invokeCallback = true

    var isChecked = false
        set(value) {
            field = value
            // Cleared before the write because setting the radio button fires its listener
            // synchronously; restored afterwards so later taps notify again.
            invokeCallback = false
            binding.radioButton.isChecked = value
            invokeCallback = true
        }

    var onCheckChanged: ((Int, Boolean) -> Unit) = {id: Int, checked: Boolean -> }
    var text: Int = -1
        set(value) {
            // -1 is the unset default; assigning it leaves the current label in place.
            if (value == -1) {
                return
            }
            field = value
            binding.radioButton.setText(value)
        }

    init {
        setBackgroundResource(R.drawable.question_item_background)
        setPaddingRelative(16.dpToPx.toInt(), 12.dpToPx.toInt(), 16.dpToPx.toInt(), 12.dpToPx.toInt())
        binding.radioButton.setPaddingRelative(12.dpToPx.toInt(), 0, 0, 0)
        binding.radioButton.minHeight = 0
        binding.radioButton.setTextColor(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.text_default))
        TextViewCompat.setTextAppearance(binding.radioButton, com.lanrotro.plantix.ui.R.style.TextAppearance_Body1)
        binding.radioButton.setOnCheckedChangeListener { _, checked ->
            if (invokeCallback) {
                onCheckChanged.invoke(id, checked)
            }
            // Styling runs even when the callback is suppressed, so set and tapped states look the
            // same; a checked row stops being clickable.
            isSelected = checked
            isClickable = !checked
            binding.radioButton.setTextColor(ContextCompat.getColor(context, if (checked) com.lanrotro.plantix.ui.R.color.text_primary else com.lanrotro.plantix.ui.R.color.text_default))
        }
    }
}
