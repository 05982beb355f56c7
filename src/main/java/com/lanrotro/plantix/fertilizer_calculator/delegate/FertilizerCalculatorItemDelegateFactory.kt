/*
 * Builds the AdapterDelegates that render the fertilizer calculator's list, one delegate per row
 * model, each inflating its own view binding and copying the item's fields onto its views.
 * Listener wiring that does not depend on the item runs once per view holder in the delegate
 * block. The bind block runs again on every bind and resets every item-dependent property, so a
 * recycled holder never keeps the previous row's look. Listeners that need the row read `item`
 * when the click happens, so they act on whatever row is bound at that moment. The factory holds
 * no state; all behaviour comes from the callbacks its caller passes in.
 */
package com.lanrotro.plantix.fertilizer_calculator.delegate

import android.view.View
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCalculatorHeaderBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCalculatorLoadingBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCalculatorStateViewBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCalculatorViewBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerNpkViewBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerTotalCombinationViewBinding
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorHintItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorInputItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorLoadingItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorNutrientsItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorSchemeItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorStateItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorStateItem.CalculatorState
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState
import com.lanrotro.plantix.fertilizer_ui.FertilizerNutrientsView
import com.lanrotro.plantix.res.R

/**
 * A stateless object, so each call returns a new delegate and the caller decides which delegates
 * go into the adapter.
 */
internal object FertilizerCalculatorItemDelegateFactory {

    /**
     * Both outward events of the nutrients row go through the two callbacks; a null box means the
     * edit button was pressed rather than one nutrient box.
     */
    internal fun createNutrientsItemDelegate(
        onEditNpkClicked: (box: FertilizerNutrientsView.Box?, state: NpkCombinationState) -> Unit,
        onNutrientsInfoIconClicked: (View) -> Unit
    ): AdapterDelegate<List<FertilizerCalculatorItem>> {
        // The first type argument is checked against each list element, so only
        // FertilizerCalculatorNutrientsItem rows reach this delegate and `item` is typed
        // accordingly.
        return adapterDelegateViewBinding<FertilizerCalculatorNutrientsItem, FertilizerCalculatorItem, FertilizerNpkViewBinding>(
            { layoutInflater, parent -> FertilizerNpkViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The nutrients are the first step of the calculator.
            binding.nutrientsStepLabel.text = "1"
            // The clicked view is forwarded so the caller can anchor UI to the icon.
            binding.nutrientsInfoIcon.setOnClickListener { onNutrientsInfoIconClicked(it) }
            // The edit button is not tied to one nutrient, hence the null box; the NPK state comes
            // from the item bound at click time, not at holder creation.
            binding.editButton.setOnClickListener { onEditNpkClicked(null, item.npkCombinationState) }
            // A box opens the editor focused on its nutrient, where the edit button is offered.
            binding.nutrientsView.onBoxClicked = { box ->
                if (item.isEnabled && item.showEditButton) {
                    // When the edit button is hidden or the item is disabled, a box tap does
                    // nothing at all.
                    onEditNpkClicked(box, item.npkCombinationState)
                }
            }
            // Runs on every bind, so a recycled holder gets this item's amounts, error state and
            // button state.
            bind {
                // The N, P and K values are per hectare; the view scales them to npkAreaSize in
                // areaUnit.
                binding.nutrientsView.bindNutrientsPerArea(item.npkAreaSize, item.areaUnit, item.nKgPerHa, item.pKgPerHa, item.kKgPerHa)
                // Only INVALID shows the error text; EMPTY and VALID hide it.
                binding.npkValuesErrorText.isVisible = item.npkCombinationState == NpkCombinationState.INVALID
                binding.editButton.isVisible = item.showEditButton
                // A disabled button together with the isEnabled check in onBoxClicked blocks every
                // edit path while the row is disabled.
                binding.editButton.isEnabled = item.isEnabled
            }
        }
    }

    /**
     * The plot size row sends three kinds of event out: calculate, a changed area size, and a
     * changed area unit.
     */
    internal fun createPlotSizeInputItemDelegate(
        onCalculateClicked: (areaSizeHa: Double) -> Unit,
        onChangeAreaSize: (areaSizeHa: Double) -> Unit,
        onAreaUnitChanged: (areaUnit: AreaUnit) -> Unit
    ): AdapterDelegate<List<FertilizerCalculatorItem>> {
        // Matches only FertilizerCalculatorInputItem rows.
        return adapterDelegateViewBinding<FertilizerCalculatorInputItem, FertilizerCalculatorItem, FertilizerCalculatorViewBinding>(
            { layoutInflater, parent -> FertilizerCalculatorViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The callbacks are assigned once per holder and are not assigned again on rebind.
            binding.root.onCalculateClicked = onCalculateClicked
            binding.root.onChangeAreaSize = onChangeAreaSize
            binding.root.onChangeAreaUnit = onAreaUnitChanged
            bind {
                // Unit, NPK state and the gunta flag are passed together in one call; the plot
                // size follows in a separate call.
                binding.root.bindUi(item.areaUnit, item.npkCombinationState, item.isGuntaEnabled)
                binding.root.bindPlotSize(item.areaSize)
                // The row's enabled flag is set on the root view on every bind.
                binding.root.isEnabled = item.isEnabled
            }
        }
    }

    /**
     * The hint row has no callbacks; its only content is a text resource.
     */
    internal fun createHintItemDelegate(): AdapterDelegate<List<FertilizerCalculatorItem>> {
        return adapterDelegateViewBinding<FertilizerCalculatorHintItem, FertilizerCalculatorItem, FertilizerCalculatorHeaderBinding>(
            { layoutInflater, parent -> FertilizerCalculatorHeaderBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // headTextResId is a string resource id, resolved when the row is bound.
                binding.root.setText(item.headTextResId)
            }
        }
    }

    /**
     * Clicks on a scheme row go out with the whole scheme item, and promotion info taps go out
     * with the promotion.
     */
    internal fun createSchemeItemDelegate(
        onCombinationClicked: (FertilizerCalculatorSchemeItem) -> Unit,
        onFertilizerPromotionInfoIconClicked: (FertilizerPromotion) -> Unit
    ): AdapterDelegate<List<FertilizerCalculatorItem>> {
        return adapterDelegateViewBinding<FertilizerCalculatorSchemeItem, FertilizerCalculatorItem, FertilizerTotalCombinationViewBinding>(
            { layoutInflater, parent -> FertilizerTotalCombinationViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // Both callbacks go to the view on every bind together with the item, so its click
                // listeners capture the scheme currently bound.
                binding.root.bind(item, onCombinationClicked, onFertilizerPromotionInfoIconClicked)
            }
        }
    }

    internal fun createLoadingItemDelegate(): AdapterDelegate<List<FertilizerCalculatorItem>> {
        // The loading row's layout is static, so there is no bind block and rebinding changes
        // nothing.
        return adapterDelegateViewBinding<FertilizerCalculatorLoadingItem, FertilizerCalculatorItem, FertilizerCalculatorLoadingBinding>(
            { layoutInflater, parent -> FertilizerCalculatorLoadingBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Nothing to bind
        }
    }

    /**
     * Shows why no scheme is listed, based on the item's CalculatorState.
     */
    internal fun createCalculatorStateItemDelegate(): AdapterDelegate<List<FertilizerCalculatorItem>> {
        return adapterDelegateViewBinding<FertilizerCalculatorStateItem, FertilizerCalculatorItem, FertilizerCalculatorStateViewBinding>(
            { layoutInflater, parent -> FertilizerCalculatorStateViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // Before a calculation the illustration invites one; otherwise the message says
                // why there is no scheme.
                binding.emptyCalculationIllustration.isVisible = item.state == CalculatorState.NO_CALCULATION
                // Exactly one of the illustration and the error message is visible for any state.
                binding.errorMessage.isVisible = item.state != CalculatorState.NO_CALCULATION
                // Each state has its own branch, so a new state needs a branch here too.
                when (item.state) {
                    // The message is hidden in this state, so its text is left unchanged.
                    CalculatorState.NO_CALCULATION -> Unit
                    CalculatorState.ERROR_FAILED_CALCULATION -> binding.errorMessage.setText(R.string.error_generic_calculation_failed)
                    // A retry error shows the same text as a failed calculation.
                    CalculatorState.ERROR_RETRY_CALCULATION -> binding.errorMessage.setText(R.string.error_generic_calculation_failed)
                    CalculatorState.ERROR_INVALID_NPK_INPUT -> binding.errorMessage.setText(R.string.npk_calculator_calculate_error_message)
                }
            }
        }
    }
}
