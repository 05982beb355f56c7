package com.lanrotro.plantix.feedback_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileySelectionContentBinding

/**
 * A titled smiley row asking for a rating; once rated it shows the thank-you text instead of the
 * row.
 */
class FeedbackSmileySelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: FeedbackSmileySelectionContentBinding

    init {
        binding = FeedbackSmileySelectionContentBinding.inflate(LayoutInflater.from(context), this)
        binding.thanksFeedback.isVisible = false
    }

    val topShadow: View
        get() = binding.topShadow

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setOnFeedbackClicked(onFeedbackClicked: (FeedbackUserRating) -> Unit) {
        binding.smileyRow.onFeedbackSelected = { rating ->
            showThankYou(true)
            onFeedbackClicked(rating)
        }
    }

    /**
     * Replaces the smiley row with the thank-you text, fading it in when animated.
     */
    fun showThankYou(animate: Boolean) {
        binding.smileyRow.isVisible = false
        binding.thanksFeedback.isVisible = true
        if (animate) {
            binding.thanksFeedback.alpha = 0f
            binding.thanksFeedback.animate().alpha(1f).start()
        }
    }
}
