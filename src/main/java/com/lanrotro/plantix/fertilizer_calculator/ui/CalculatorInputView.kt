/*
 * Collects the plot area, or a tree count, and the area unit for the fertilizer calculator, and
 * reports changes through three callbacks that the owner sets. After inflation the view binds its
 * layout and wires its listeners, and bindUi must then supply the unit and the NPK combination
 * state. The inputs are enabled only while that state is VALID and the view itself is enabled, and
 * the calculate button also needs an area above zero. When code selects a unit, the unit listener
 * is muted, so onChangeAreaUnit fires only for user taps.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fertilizer_calculator.R
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCalculatorViewBinding
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.unit_ui.AreaUnitPresentation

class CalculatorInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: FertilizerCalculatorViewBinding

    /**
     * Null until bindUi runs, and any value other than VALID keeps the inputs and the calculate
     * button disabled.
     */
    private var npkCombinationState: NpkCombinationState? = null
    /**
     * Cleared by checkAreaUnit around its own check call, so that selecting a unit from code does
     * not echo back through onChangeAreaUnit.
     */
    private var isOnChangeAreaUnitListenerEnabled = true

    internal var onChangeAreaUnit: ((AreaUnit) -> Unit) = {}
    internal var onChangeAreaSize: ((Double) -> Unit) = {}
    internal var onCalculateClicked: ((Double) -> Unit) = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FertilizerCalculatorViewBinding.bind(this)
        bindListeners()
    }

    private fun bindListeners() {
        // Only the button needs re-evaluating here, because an area edit changes nothing the
        // inputs' enabled state depends on. An entry of 0 disables the button even when the NPK
        // state is VALID.
        binding.inputLayout.onAreaChanged = { newSize ->
            binding.calculateButton.isEnabled =
                newSize > 0 && npkCombinationState == NpkCombinationState.VALID && isEnabled
            onChangeAreaSize(newSize)
        }
        binding.calculateButton.setOnClickListener {
            onCalculateClicked.invoke(binding.inputLayout.areaSize)
            binding.inputLayout.hideKeyboard()
        }
        binding.areaUnitGroup.setOnCheckedChangeListener { _, checkedId ->
            if (isOnChangeAreaUnitListenerEnabled) {
                val areaUnit = mapAreaUnit(checkedId)
                onChangeAreaUnit.invoke(areaUnit)
                // Updates the input label for the new unit, and the flag it clears keeps this
                // check from re-entering the listener.
                checkAreaUnit(areaUnit)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnableState()
    }

    private fun updateEnableState() {
        val npkCombinationValid =
            npkCombinationState == NpkCombinationState.VALID
        binding.calculateButton.isEnabled =
            binding.inputLayout.areaSize > 0f && npkCombinationValid && isEnabled
        binding.areaUnitGroup.children.forEach { it.isEnabled = npkCombinationValid && isEnabled }
        binding.inputLayout.isEnabled = npkCombinationValid && isEnabled
    }

    fun bindUi(areaUnit: AreaUnit, npkCombinationState: NpkCombinationState, isGuntaEnabled: Boolean) {
        this.npkCombinationState = npkCombinationState

        // Tree counts have no unit choice, so the unit title and radio group are hidden and
        // checkAreaUnit is skipped.
        if (AreaUnit.Tree == areaUnit) {
            binding.unitTitle.isVisible = false
            binding.areaUnitGroup.isVisible = false
            binding.areaInputTitle.setText(ResR.string.npk_calculator_area_input_title_trees)
            binding.inputLayout.setInputTypeToTrees()
        } else {
            // Throws IllegalArgumentException when Gunta is passed while Gunta is turned off,
            // since its button would then be hidden.
            require(areaUnit != AreaUnit.Gunta || isGuntaEnabled) {
                "Conflicting: Gunta is selected area unit, but it should be disabled!"
            }
            binding.areaUnitButtonGunta.isVisible = isGuntaEnabled
            binding.unitTitle.isVisible = true
            binding.areaUnitGroup.isVisible = true
            binding.areaInputTitle.setText(ResR.string.npk_calculator_area_input_title_plot)
            binding.inputLayout.setInputTypeToArea()
            checkAreaUnit(areaUnit)
        }
        updateEnableState()
    }

    fun bindPlotSize(plotSize: Double?) {
        binding.inputLayout.setAreaSize(plotSize)
    }

    private fun checkAreaUnit(areaUnit: AreaUnit) {
        isOnChangeAreaUnitListenerEnabled = false
        binding.inputLayout.setLabel(AreaUnitPresentation.get(areaUnit).unitNameRes)
        binding.areaUnitGroup.check(mapId(areaUnit))
        isOnChangeAreaUnitListenerEnabled = true
    }

    @IdRes
    private fun mapId(areaUnit: AreaUnit) = when (areaUnit) {
        AreaUnit.Acre -> R.id.area_unit_button_acre
        AreaUnit.Hectare -> R.id.area_unit_button_hectare
        AreaUnit.Gunta -> R.id.area_unit_button_gunta
        else -> error("No id found for unit:$areaUnit")
    }

    /**
     * The reverse of mapId, where any id other than the three unit buttons throws
     * IllegalStateException.
     */
    private fun mapAreaUnit(@IdRes id: Int) = when (id) {
        R.id.area_unit_button_acre -> AreaUnit.Acre
        R.id.area_unit_button_hectare -> AreaUnit.Hectare
        R.id.area_unit_button_gunta -> AreaUnit.Gunta
        else -> error("No unit found for id:$id")
    }

}
