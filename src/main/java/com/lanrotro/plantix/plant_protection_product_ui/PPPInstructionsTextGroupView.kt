/*
 * Custom ConstraintLayout showing an icon, title, text, an optional hint box and an optional info
 * icon from an inflated binding. Each property setter stores the value and pushes it straight to
 * its binding view. bind fills text and hint from a CalculatorOutputPresenter.Text, or hides the
 * whole group when given null. XML attributes can preset title, text and icon during construction.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsInstructionsTextGroupTemplateBinding

class PPPInstructionsTextGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    private val binding = PppDetailsInstructionsTextGroupTemplateBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var title: CharSequence? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    var text: CharSequence? = null
        set(value) {
            field = value
            binding.text.text = value
        }

    var hintText: CharSequence? = null
        set(value) {
            field = value
            // When null, the previous hint text stays in the box but the box is hidden.
            if (value != null) {
                binding.hintBox.text = value
            }
            binding.hintBox.isVisible = value != null
        }

    @DrawableRes
    var iconRes: Int? = null
        set(value) {
            field = value
            // A null resource clears the image rather than leaving the previous icon shown.
            value?.let { binding.icon.setImageResource(it) }
                ?: binding.icon.setImageDrawable(null)
        }

    var onInfoIconClick: ((View) -> Unit)? = null
        set(value) {
            field = value
            // Null hides the info icon; an earlier click listener stays attached, but the icon it
            // sits on is hidden.
            binding.infoIcon.isVisible = value != null
            value?.let { onClick ->
                binding.infoIcon.setOnClickListener { onClick.invoke(it) }
            }
        }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after binding and the
     * property defaults above. The setter calls therefore reach a ready binding and are not reset
     * to null afterwards.
     */
    init {
        attrs?.let { attrSet ->
            val typedArray = context.obtainStyledAttributes(
                attrSet,
                R.styleable.PPPInstructionsTextGroupView
            )
            title = typedArray.getString(R.styleable.PPPInstructionsTextGroupView_product_usage_title)
            text = typedArray.getString(R.styleable.PPPInstructionsTextGroupView_product_usage_text)
            // getResourceId returns the given default -1 when the attribute is absent, which
            // takeIf turns into null so the icon is cleared.
            iconRes = typedArray.getResourceId(R.styleable.PPPInstructionsTextGroupView_product_usage_icon, -1)
                .takeIf { it != -1 }
            // The TypedArray must be recycled once all attributes are read.
            typedArray.recycle()
        }
    }

    fun bind(presenterText: CalculatorOutputPresenter.Text?) {
        // bind leaves title untouched; only visibility, text and hint change.
        isVisible = presenterText != null
        if (presenterText != null) {
            text = presenterText.outputText
            hintText = presenterText.hintText
        }
    }
}
