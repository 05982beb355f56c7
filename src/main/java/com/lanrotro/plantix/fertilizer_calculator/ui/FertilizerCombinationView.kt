/*
 * Shows one calculated fertilizer scheme. The binding is attached in onFinishInflate, so the view
 * must come from XML inflation and bind may only be called after that. bind writes the joined
 * fertilizer names, gives each of the three ingredient boxes one fertilizer or null, and points
 * both buttons at the same callback.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerTotalCombinationViewBinding
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorSchemeItem

/**
 * One calculated scheme: its fertilizers in up to three ingredient boxes, with buttons to its
 * details and, where the shop has them, its products.
 */
class FertilizerCombinationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate; calling bind before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FertilizerTotalCombinationViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the views already inflated inside this layout instead of inflating new ones.
        binding = FertilizerTotalCombinationViewBinding.bind(this)
    }

    fun bind(
        item: FertilizerCalculatorSchemeItem,
        onCombinationClicked: (FertilizerCalculatorSchemeItem) -> Unit,
        onPromotionInfoIconClicked: (FertilizerPromotion) -> Unit
    ) {
        // Names are joined in list order, e.g. fertilizers A and B give "A + B"; fertilizers past
        // the third still appear here.
        binding.combinationText.text = item.items.joinToString(" + ") { it.name }
        // getOrNull means a scheme with fewer than three fertilizers passes null to the remaining
        // boxes instead of throwing.
        binding.ingredientBox1.root.bind(item.items.getOrNull(0), onPromotionInfoIconClicked)
        binding.ingredientBox2.root.bind(item.items.getOrNull(1), onPromotionInfoIconClicked)
        binding.ingredientBox3.root.bind(item.items.getOrNull(2), onPromotionInfoIconClicked)
        binding.findProductsButton.isVisible = item.hasProducts
        // Both buttons report the same scheme item, so the callback cannot tell which one was
        // pressed.
        binding.findProductsButton.setOnClickListener { onCombinationClicked(item) }
        binding.viewDetailsButton.setOnClickListener { onCombinationClicked(item) }
    }
}
