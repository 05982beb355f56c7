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

/**
 * The page shown while a crop has no advisory to show: it asks for the location, or tells that
 * there is no advisory and offers to request one.
 */
class AdvisoryCreationStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val textView: TextView by lazy { findViewById(R.id.crop_advisory_creation_state_layout_text) }
    private val titleTextView: TextView by lazy { findViewById(R.id.crop_advisory_creation_state_layout_title) }
    private val illustration: AppCompatImageView by lazy { findViewById(R.id.crop_advisory_creation_state_layout_illustration) }
    private val button: MaterialButton by lazy { findViewById(R.id.crop_advisory_creation_state_layout_button) }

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
