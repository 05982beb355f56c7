/*
 * A badge that shows a pathogen trend event as an icon, a label and a tinted background. Padding
 * and the background drawable are set once at construction; bind looks up the event type in
 * PathogenTrendPresentation and may be called again to switch the event.
 */
package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenTrendBadgeLayoutBinding
import com.lanrotro.plantix.ui.utils.getDpToPx

class PathogenTrendBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent attaches the layout's children directly to the badge.
     */
    val binding = PathogenTrendBadgeLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.pathogen_grid_list_item_badge_background)
        val horizontalPadding = 8.getDpToPx().toInt()
        val verticalPadding = 4.getDpToPx().toInt()

        setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // In the layout editor preview, a sample event is bound so the badge is not empty.
        if (isInEditMode) {
            bind(PathogenTrend.EventType.HIGH_OCCURRENCE)
        }
    }

    fun bind(eventType: PathogenTrend.EventType) {
        val presentation = PathogenTrendPresentation.get(eventType)
        binding.badgeText.setText(presentation.nameRes)
        binding.badgeIcon.setImageResource(presentation.iconRes)
        // The tint colors the background drawable set in init, so its shape is kept while its
        // color follows the event type.
        backgroundTintList = ContextCompat.getColorStateList(context, presentation.colorRes)
    }
}
