/*
 * Renders one fertilizer entry as a box with a name, an amount, a bag amount and an optional
 * promotion info icon. onFinishInflate binds the child views and gives both amount switchers a
 * factory of single-line text views. bind then fills those views from a FertilizerCombinationItem
 * and routes clicks to the caller's promotion callback, so it must not run before inflation
 * finishes.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerIngredientBoxBinding
import com.lanrotro.plantix.ui.R

class FertilizerIngredientBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate; because the property is lateinit, reading it earlier throws.
     */
    private lateinit var binding: FertilizerIngredientBoxBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FertilizerIngredientBoxBinding.bind(this)
        // The factory builds the text views that setText in bind displays, so font, size and color
        // are fixed here once rather than on every update.
        binding.amount.setFactory {
            TextView(context).apply {
                includeFontPadding = false
                maxLines = 1
                typeface = ResourcesCompat.getFont(context, R.font.noto_sans_regular)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(ContextCompat.getColor(context, R.color.m3_on_surface))
            }
        }

        binding.bagAmount.setFactory {
            TextView(context).apply {
                includeFontPadding = false
                maxLines = 1
                typeface = ResourcesCompat.getFont(context, R.font.noto_sans_regular)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(context, R.color.m3_on_surface))
            }
        }
        // Fills the layout editor preview with sample content.
        if (isInEditMode) {
            bind(FertilizerCombinationItem("DAP", "134 kg", "2 1/2 Bags", false)) {}
        }
    }

    fun bind(item: FertilizerCombinationItem?, onPromotionInfoIconClicked: (FertilizerPromotion) -> Unit) {
        if (item == null) {
            // The box is made invisible rather than gone, so an absent slot still keeps its space
            // in the parent layout.
            isInvisible = true
            return
        }
        isInvisible = false
        // Empty items are dimmed to 0.6 alpha, and filled items show at full alpha 1.
        val contentAlpha = if (item.isEmpty) 0.6f else 1f
        binding.name.alpha = contentAlpha
        binding.amount.alpha = contentAlpha
        binding.bagAmount.alpha = contentAlpha
        binding.name.text = item.name
        binding.amount.setText(item.amount)
        binding.bagAmount.setText(item.amountBags)
        // Without a promotion, the icon is removed from the layout and the box is not clickable.
        // With a promotion, both the box and the icon pass it to the callback.
        binding.infoIcon.isGone = item.promotion == null
        binding.root.isClickable = item.promotion != null
        item.promotion?.let { promotion ->
            binding.infoIcon.alpha = contentAlpha
            binding.root.setOnClickListener { onPromotionInfoIconClicked(promotion) }
            binding.infoIcon.setOnClickListener { onPromotionInfoIconClicked(promotion) }
        }
    }

    companion object
}
