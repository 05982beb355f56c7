/*
 * Draws one smiley whose rating and text come from XML attributes and whose icon is chosen by that
 * rating. It is shown at half opacity unless selected. The row view reads the rating and drives
 * the selection.
 */
package com.lanrotro.plantix.feedback_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileyUnitBinding

/**
 * One smiley of a rating row: the icon of its rating type (an index of FeedbackUserRating) and its
 * text. An unselected smiley is shown faded.
 */
class FeedbackSmileyUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FeedbackSmileyUnitBinding.inflate(LayoutInflater.from(context), this)
    val rating: FeedbackUserRating

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FeedbackSmileyUnitView)
        // The attribute's integer is used as an index into the enum's constants. When the
        // attribute is absent, index 0 picks the first constant.
        rating = FeedbackUserRating.values()[attributes.getInt(R.styleable.FeedbackSmileyUnitView_smiley_rating_type, 0)]
        binding.smileyText.text = attributes.getString(R.styleable.FeedbackSmileyUnitView_smiley_rating_text)
        // The typed array is recycled only after both attributes have been read from it.
        attributes.recycle()
        binding.smileyIcon.setImageResource(
            when (rating) {
                FeedbackUserRating.POSITIVE -> R.drawable.feedback_happy
                FeedbackUserRating.NEUTRAL -> R.drawable.feedback_neutral
                FeedbackUserRating.NEGATIVE -> R.drawable.feedback_sad
            }
        )
        // Goes through the override below, so the smiley starts at 0.5 alpha.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Example: a selected smiley shows at 1.0 alpha and the other two at 0.5.
        alpha = if (selected) 1f else 0.5f
    }
}
