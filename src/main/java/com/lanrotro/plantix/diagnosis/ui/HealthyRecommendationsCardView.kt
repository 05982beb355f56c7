/*
 * Card showing recommendation text that collapses to 10 lines, with a show more or show less
 * button when the text is longer. Setting recommendationsText makes the text visible and measures
 * it after layout. The button only calls onExpandClicked, so the owner has to toggle isExpanded
 * itself.
 */
package com.lanrotro.plantix.diagnosis.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewHealthyRecommendationsCardBinding
import com.lanrotro.plantix.res.R

class HealthyRecommendationsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : MaterialCardView(
    context,
    attrs,
    defStyleRes
) {
    /**
     * Bound in onFinishInflate, so setting recommendationsText or isExpanded before inflation
     * finishes throws.
     */
    private lateinit var binding: DiagnosisOverviewHealthyRecommendationsCardBinding

    var recommendationsText: CharSequence? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding.recommendationsText.visibility = View.GONE
                binding.collapseButton.visibility = View.GONE
            } else {
                binding.recommendationsText.visibility = View.VISIBLE
                binding.recommendationsText.text = field
                updateLineCountState()
            }
        }

    /**
     * Hides the button and clears ellipsizing, then checks the line count in a posted runnable
     * because the count is only known after layout. For example, 14 lines exceed the limit of 10,
     * so the button appears and the text ends with an ellipsis.
     */
    fun updateLineCountState() {
        binding.collapseButton.visibility = View.GONE
        binding.recommendationsText.ellipsize = null
        // Re-apply the max lines of the current expand state.
        isExpanded = isExpanded
        binding.recommendationsText.post {
            val maxLines = 10
            val isMoreThanMaxLines = binding.recommendationsText.lineCount > maxLines
            binding.collapseButton.isEnabled = isMoreThanMaxLines
            binding.collapseButton.isVisible = isMoreThanMaxLines
            if (isMoreThanMaxLines) {
                binding.recommendationsText.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    var isExpanded: Boolean = false
        set(value) {
            // The line limit is applied before the field changes, which is why assigning the
            // current value re-applies it.
            when (value) {
                true -> expand()
                false -> collapse()
            }
            field = value
        }

    var onExpandClicked: () -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DiagnosisOverviewHealthyRecommendationsCardBinding.bind(this)

        binding.collapseButton.setOnClickListener {
            onExpandClicked.invoke()
        }
    }

    private fun expand() {
        binding.recommendationsText.maxLines = Integer.MAX_VALUE
        binding.collapseButton.setText(R.string.action_show_less)
    }

    private fun collapse() {
        // Must match the limit of 10 used in updateLineCountState.
        binding.recommendationsText.maxLines = 10
        binding.collapseButton.setText(R.string.action_show_more)
    }

    companion object
}
