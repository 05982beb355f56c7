package com.lanrotro.plantix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.ui.databinding.BadgeLabelViewBinding
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * A small rounded label, an icon and a text, whose colours tell its type: success, error, neutral,
 * negative or warning.
 */
class BadgeLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = BadgeLabelViewBinding.inflate(LayoutInflater.from(context), this)

    var text: CharSequence
        get() = binding.labelText.text
        set(value) {
            binding.labelText.text = value
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val horizontalPadding = 8.dpToPx.toInt()
        val verticalPadding = 2.dpToPx.toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun bind(labelType: LabelType, @StringRes labelTextRes: Int, @DrawableRes labelIconRes: Int = 0) {
        binding.labelText.setText(labelTextRes)
        binding.labelText.setTextColor(labelType.textColor)
        binding.labelIcon.setImageResource(labelIconRes)
        binding.labelIcon.isVisible = labelIconRes != 0
        background = GradientDrawable().apply {
            cornerRadius = 12.dpToPx
            setColor(labelType.backgroundColor)
        }
    }

    enum class LabelType(val backgroundColor: Int, val textColor: Int) {
        SUCCESS(Color.parseColor("#DFF3E0"), Color.parseColor("#1B5E20")),
        ERROR(Color.parseColor("#FDE2E1"), Color.parseColor("#B71C1C")),
        NEUTRAL(Color.parseColor("#ECEFF1"), Color.parseColor("#37474F")),
        NEGATIVE(Color.parseColor("#F3E0F3"), Color.parseColor("#6A1B5A")),
        WARNING(Color.parseColor("#FFF3D6"), Color.parseColor("#7A4F00")),
    }
}
