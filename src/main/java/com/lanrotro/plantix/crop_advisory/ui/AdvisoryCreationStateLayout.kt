package com.lanrotro.plantix.crop_advisory.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.crop_advisory.R
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryRequestLayoutBinding

/**
 * The page shown while a crop has no advisory to show: it asks for the location, or tells that
 * there is no advisory and offers to request one.
 */
class AdvisoryCreationStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /** This layout is its binding's root, so the binding is made once its views are inflated. */
    private val binding by lazy { CropAdvisoryRequestLayoutBinding.bind(this) }
    private val textView: TextView get() = binding.cropAdvisoryCreationStateLayoutText
    private val titleTextView: TextView get() = binding.cropAdvisoryCreationStateLayoutTitle
    private val illustration: AppCompatImageView get() = binding.cropAdvisoryCreationStateLayoutIllustration
    private val button: MaterialButton get() = binding.cropAdvisoryCreationStateLayoutButton

    fun showRequestLocation(message: CharSequence, @StringRes buttonText: Int, onClick: () -> Unit) {
        textView.text = message
        illustration.setImageResource(R.drawable.vec_location_permission_guy)
        titleTextView.isVisible = false
        button.setText(buttonText)
        button.setOnClickListener { onClick() }
        button.isVisible = true
    }

    /**
     * Without [onRequestClick] there is nothing left to request: the button is hidden and
     * [actionText] tells what was done.
     */
    fun showNoAdvisoryAvailable(message: CharSequence, actionText: CharSequence?, onRequestClick: (() -> Unit)?) {
        textView.text = message
        illustration.setImageResource(R.drawable.vec_benefit_crop_advisory)
        titleTextView.text = actionText
        titleTextView.isVisible = actionText != null
        button.setText(R.string.crop_advisory_request_action)
        button.setOnClickListener { onRequestClick?.invoke() }
        button.isVisible = onRequestClick != null
    }
}
