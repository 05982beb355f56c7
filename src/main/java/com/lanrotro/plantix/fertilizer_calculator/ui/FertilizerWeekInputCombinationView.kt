/*
 * Shows one fertilizer application with a header, an optional appliance label and up to three
 * FertilizerIngredientBox slots. onFinishInflate gives the three boxes the same weekly-input
 * background and padding. bind then chooses the header texts by the item's kind and hands each of
 * the first three combination entries, together with the promotion callback, to a box. Like the
 * boxes, bind relies on the binding created in onFinishInflate.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.fertilizer_calculator.R
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerWeekInputCombinationViewBinding
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.utils.dpToPx

class FertilizerWeekInputCombinationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: FertilizerWeekInputCombinationViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FertilizerWeekInputCombinationViewBinding.bind(this)
        // Backgrounds and padding are set in code on all three included boxes, so each one gets
        // the weekly-input background and a 16 dp inset on every side.
        binding.ingredientBox1.root.setBackgroundResource(R.drawable.ingredient_box_weekly_input_background)
        binding.ingredientBox2.root.setBackgroundResource(R.drawable.ingredient_box_weekly_input_background)
        binding.ingredientBox3.root.setBackgroundResource(R.drawable.ingredient_box_weekly_input_background)
        binding.ingredientBox1.root.setPadding(
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
        )
        binding.ingredientBox2.root.setPadding(
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
        )
        binding.ingredientBox3.root.setPadding(
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
            16.dpToPx.toInt(),
        )
        // Preview sample for the layout editor: week 2 with three ingredients, one of which
        // carries the TSP promotion.
        if (isInEditMode) {
            bind(
                WeekInSeasonInputCombinationItem(
                    applianceTextRes = RCommon.string.npk_calculator_appliance_second,
                    weekNumber = 2,
                    _combination = listOf(
                        FertilizerCombinationItem("DAP", "25 kg", "1/4 Bag", false),
                        FertilizerCombinationItem("TSP", "125 kg", "2 1/4 Bags", false, FertilizerPromotion.TSP),
                        FertilizerCombinationItem("Urea", "525 kg", "4 1/2 Bags", false),
                    )
                )
            ){}
        }
    }

    fun bind(weekInputItem: FertilizerInputCombinationItem, onPromotionInfoIconClicked: (FertilizerPromotion) -> Unit) {
        when (weekInputItem) {
            is AtSowingInputCombinationItem -> {
                // At sowing always shows the first-appliance label together with its fixed header.
                binding.appliance.isVisible = true
                binding.appliance.text = context.getString(RCommon.string.npk_calculator_appliance_first)
                binding.weekText.text = context.getString(RCommon.string.npk_calculator_first_appliance_header)
            }

            is WeekInSeasonInputCombinationItem -> {
                // A null appliance resource hides the label; otherwise the label is shown with
                // that text.
                weekInputItem.applianceTextRes?.let {
                    binding.appliance.isVisible = true
                    binding.appliance.text = context.getString(it)
                } ?: kotlin.run {
                    binding.appliance.isVisible = false
                }
                // The week number is passed as a string argument, so week 2 produces the header
                // with "2" filled in.
                binding.weekText.text = context.getString(
                    RCommon.string.cc_stage_list_week,
                    weekInputItem.weekNumber.toString()
                )
            }

            is OneSeasonInputCombinationItem -> {
                // Both labels come straight from the item's resource ids.
                binding.appliance.isVisible = true
                binding.appliance.text = context.getString(weekInputItem.applianceTextRes)
                binding.weekText.text = context.getString(weekInputItem.weekHeaderRes)
            }
        }
        // The first entry is required, and an empty combination throws IndexOutOfBoundsException.
        // Entries 1 and 2 use getOrNull, so a two-item list leaves the third box invisible, and
        // entries past the third are never shown.
        binding.ingredientBox1.root.bind(weekInputItem.combination[0], onPromotionInfoIconClicked)
        binding.ingredientBox2.root.bind(weekInputItem.combination.getOrNull(1), onPromotionInfoIconClicked)
        binding.ingredientBox3.root.bind(weekInputItem.combination.getOrNull(2), onPromotionInfoIconClicked)
    }
}
