/*
 * A dialog that collects one positive number, plus a unit or pump size, for the plant protection
 * product calculator, and hands back an updated `CalculatorInputParams`. `onViewCreated` chooses
 * an area, weight or volume layout from the subtype of `viewModel.inputParams`. Each layout seeds
 * the selection fields from the incoming params. Checkbox listeners then update those fields.
 * `publishResult` turns them into a new params object of the same subtype, remembers units and
 * pump size through the view model, and posts it as a fragment result. The companion's `show`
 * registers a one-shot listener for that result before adding the dialog.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import com.lanrotro.plantix.plant_protection_product_ui.R
import com.lanrotro.plantix.plant_protection_product_ui.databinding.DialogPppCalculatorBinding
import com.lanrotro.plantix.res.R as RR
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.unit_ui.AreaUnitPresentation
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import com.lanrotro.plantix.unit_ui.VolumeUnitPresentation
import com.lanrotro.plantix.unit_ui.WeightUnitPresentation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
internal class PPPCalculatorValueInputDialog :
    Hilt_PPPCalculatorValueInputDialog(R.layout.dialog_ppp_calculator) {

    /**
     * Provides `inputParams` and `pumpSize`, and persists the user's last unit and pump size
     * choices.
     */
    private val viewModel by viewModels<PPPCalculatorValueInputViewModel>()
    private val binding by viewBinding(DialogPppCalculatorBinding::bind)

    // Input user selected values:
    private var selectedAreaUnit: AreaUnit? = null
    /**
     * Set only by `bindSeedWeightCalculation` and `onWeightUnitSelected`. It stays null for area
     * and volume input, where `publishResult` never reads it.
     */
    private var selectedWeightUnit: WeightUnit? = null
    /**
     * Null unless the view model supplied a pump size. In that case it holds 0, 15, 20 or 25,
     * where 0 is the "no pump" choice.
     */
    private var selectedPumpSize: Int? = null

    init {
        // Runs at construction, before the dialog is created, so the frameless theme applies to
        // the dialog window.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widens the window to the full screen width, keeping its height at the content height.
        this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Defaults to false when the caller's arguments lack the key. Gunta only matters for the
        // area layout.
        val showGuntaUnit = requireArguments().getBoolean(KEY_SHOW_GUNTA_UNIT, false)

        // The three branches cover the three kinds of input. Each one sets the title, the input
        // step, the label and which unit groups are visible.
        when (val inputParams = viewModel.inputParams) {
            is CalculatorInputParams.WeightInput -> bindSeedWeightCalculation(inputParams)
            is CalculatorInputParams.AreaInput -> bindAreaCalculation(inputParams, showGuntaUnit)
            is CalculatorInputParams.VolumeInput -> bindVolumeCalculation(inputParams)
        }
        // Runs after the per-type binding. A non-null stored pump size therefore makes the pump
        // group visible even in the volume layout, which hides it.
        viewModel.pumpSize?.let { pumpSize ->
            showPumpSizeRadioButtons(pumpSize)
        }

        // The initial state matches the prefilled value: a missing or zero value keeps Calculate
        // disabled until `onAreaSizeChanged` reports something above 0.
        binding.calculatorButton.isEnabled = binding.inputView.getAreaSize() > 0.0
        // The result is posted before dismissing, so the listener registered in `show` receives it
        // while the dialog is still attached.
        binding.calculatorButton.setOnClickListener {
            publishResult()
            dismissAllowingStateLoss()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Keeps the button state tied to the value for every input kind, weights and volumes
        // included, even though the property is named after area.
        binding.inputView.onAreaSizeChanged = { areaSize ->
            binding.calculatorButton.isEnabled = areaSize > 0.0
        }
    }

    /**
     * Reads the current value and selections, rebuilds a params object of the same concrete
     * subtype as the input, and delivers it through the fragment result API.
     */
    private fun publishResult() {
        val pumpSize = selectedPumpSize
        // The pump size is stored only when the pump group was shown. Otherwise it remains null.
        if (pumpSize != null) {
            viewModel.storePumpSize(pumpSize)
        }
        val areaSize = binding.inputView.getAreaSize()
        // The branches must list every concrete subtype of `CalculatorInputParams`. For example,
        // `Spraying.OnArea` with 2.5 entered, Hectare checked and the 20 L pump yields
        // `Spraying.OnArea(2.5, Hectare, 20)`.
        val result = when (viewModel.inputParams) {
            is CalculatorInputParams.Dusting -> {
                // `selectedAreaUnit` is filled by `bindAreaCalculation`, so this throws only if
                // area-based params reached the dialog without going through the area layout.
                val areaUnit = selectedAreaUnit ?: throw IllegalArgumentException("No area unit set.")
                CalculatorInputParams.Dusting(areaSize, areaUnit)
            }

            is CalculatorInputParams.SoilApplication -> {
                val areaUnit = selectedAreaUnit ?: throw IllegalArgumentException("No area unit set.")
                CalculatorInputParams.SoilApplication(areaSize, areaUnit)
            }

            is CalculatorInputParams.SoilDrenching.OnArea -> {
                val areaUnit = selectedAreaUnit ?: throw IllegalArgumentException("No area unit set.")
                CalculatorInputParams.SoilDrenching.OnArea(areaSize, areaUnit)
            }

            is CalculatorInputParams.SoilDrenching.DilutedInWater -> {
                // Diluted variants carry only the number, so no unit check is needed here.
                CalculatorInputParams.SoilDrenching.DilutedInWater(areaSize)
            }

            is CalculatorInputParams.Spraying.OnArea -> {
                val areaUnit = selectedAreaUnit ?: throw IllegalArgumentException("No area unit set.")
                // The pump size may be null here, which passes on the fact that no pump choice was
                // offered.
                CalculatorInputParams.Spraying.OnArea(areaSize, areaUnit, selectedPumpSize)
            }

            is CalculatorInputParams.Spraying.DilutedInWater -> {
                CalculatorInputParams.Spraying.DilutedInWater(areaSize, pumpSize = selectedPumpSize)
            }

            is CalculatorInputParams.SeedTreatment -> {
                val weightUnit = selectedWeightUnit ?: throw IllegalArgumentException("No weight unit set.")
                CalculatorInputParams.SeedTreatment(areaSize, weightUnit)
            }
        }

        // Remembers the chosen unit so a later calculator can start with it. Volume input has no
        // unit choice to remember.
        when (result) {
            is CalculatorInputParams.WeightInput -> viewModel.storeWeightUnit(result.weightInputUnit)
            is CalculatorInputParams.AreaInput -> viewModel.storeAreaUnit(result.areaInputUnit)
            is CalculatorInputParams.VolumeInput -> Unit
        }
        val resultBundle = Bundle().apply {
            putParcelable(KEY_OUTPUT_PARAMS, result)
        }
        // Delivered on the manager that `show` added the dialog to, matching the
        // `REQUEST_KEY_OUTPUT` listener registered there.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_OUTPUT, resultBundle)
    }

    /**
     * Also seeds `selectedAreaUnit` from the input, so publishing without touching a checkbox
     * keeps the incoming unit.
     */
    private fun bindAreaCalculation(input: CalculatorInputParams.AreaInput, showGuntaUnit: Boolean) {
        selectedAreaUnit = input.areaInputUnit
        binding.title.setText(RR.string.pesticide_details_calculator_head_area)
        binding.title.visibility = View.VISIBLE

        // One step of the input control moves the value by half a unit.
        binding.inputView.stepSize = 0.5
        // A value of 0 or below is passed as null, so no placeholder number is prefilled.
        binding.inputView.setAreaSize(input.areaInput.takeIf { it > 0 })
        binding.inputView.setLabel(getString(AreaUnitPresentation[input.areaInputUnit].unitNameRes))

        binding.areaUnitGroup.root.isVisible = true
        binding.weightUnitGroup.root.isVisible = false

        binding.areaUnitGroup.acreCheckbox.isChecked = AreaUnit.Acre == input.areaInputUnit
        binding.areaUnitGroup.hectareCheckbox.isChecked = AreaUnit.Hectare == input.areaInputUnit
        binding.areaUnitGroup.guntaCheckbox.isChecked = AreaUnit.Gunta == input.areaInputUnit
        // Hidden gunta still gets its checked state, so incoming params that already use gunta
        // keep that unit.
        binding.areaUnitGroup.guntaCheckbox.isVisible = showGuntaUnit

        // The listeners act only on checking. The unchecks made inside `onAreaUnitSelected`
        // therefore fire them with false and cause no recursion.
        binding.areaUnitGroup.acreCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onAreaUnitSelected(AreaUnit.Acre)
            }
        }
        binding.areaUnitGroup.hectareCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onAreaUnitSelected(AreaUnit.Hectare)
            }
        }
        binding.areaUnitGroup.guntaCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onAreaUnitSelected(AreaUnit.Gunta)
            }
        }
    }

    /**
     * Volume is always labelled in litres and offers no unit choice, so no selection field is
     * seeded.
     */
    private fun bindVolumeCalculation(input: CalculatorInputParams.VolumeInput) {
        binding.title.setText(RR.string.pesticide_details_calculator_head_volume)
        binding.title.visibility = View.VISIBLE

        // Volume moves in 5 litre steps, unlike the 0.5 step of area and weight.
        binding.inputView.stepSize = 5.0
        binding.inputView.setAreaSize(input.volumeInput.takeIf { it > 0 })
        binding.inputView.setLabel(getString(VolumeUnitPresentation[VolumeUnit.LITER].unitNameRes))

        binding.areaUnitGroup.root.isVisible = false
        binding.pumpSizeGroup.root.isVisible = false
        binding.weightUnitGroup.root.isVisible = false
    }

    /**
     * Mirrors the area layout for kilogram and gram. It seeds `selectedWeightUnit` so publishing
     * without a tap keeps the incoming unit.
     */
    private fun bindSeedWeightCalculation(input: CalculatorInputParams.WeightInput) {
        selectedWeightUnit = input.weightInputUnit
        binding.title.setText(RR.string.pesticide_details_calculator_head_seeds)
        binding.title.visibility = View.VISIBLE

        binding.inputView.stepSize = 0.5
        binding.inputView.setAreaSize(input.weightInput.takeIf { it > 0 })
        binding.inputView.setLabel(resources.getString(WeightUnitPresentation[input.weightInputUnit].unitNameRes))

        binding.areaUnitGroup.root.isVisible = false
        binding.weightUnitGroup.root.isVisible = true

        binding.weightUnitGroup.kilogramCheckbox.isChecked = WeightUnit.Kilogram == input.weightInputUnit
        binding.weightUnitGroup.gramCheckbox.isChecked = WeightUnit.Gram == input.weightInputUnit

        binding.weightUnitGroup.kilogramCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onWeightUnitSelected(WeightUnit.Kilogram)
            }
        }
        binding.weightUnitGroup.gramCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onWeightUnitSelected(WeightUnit.Gram)
            }
        }
    }

    /**
     * Seeds `selectedPumpSize` with the stored value, so publishing without a tap repeats the last
     * choice.
     */
    private fun showPumpSizeRadioButtons(pumpSize: Int) {
        selectedPumpSize = pumpSize
        binding.pumpSizeGroup.root.isVisible = true
        // Only the three pump checkboxes get formatted litre labels. The "no pump" text comes from
        // the layout.
        binding.pumpSizeGroup.smallPumpCheckbox.text = UnitFormatUtils.format(
            15.0,
            VolumeUnit.LITER,
            false,
            resources,
        )
        binding.pumpSizeGroup.midPumpCheckbox.text = UnitFormatUtils.format(
            20.0,
            VolumeUnit.LITER,
            false,
            resources,
        )
        binding.pumpSizeGroup.largePumpCheckbox.text = UnitFormatUtils.format(
            25.0,
            VolumeUnit.LITER,
            false,
            resources,
        )

        // A stored size outside 0, 15, 20 and 25 leaves every box unchecked, while
        // `selectedPumpSize` still holds that value.
        binding.pumpSizeGroup.noPumpCheckbox.isChecked = selectedPumpSize == 0
        binding.pumpSizeGroup.smallPumpCheckbox.isChecked = selectedPumpSize == 15
        binding.pumpSizeGroup.midPumpCheckbox.isChecked = selectedPumpSize == 20
        binding.pumpSizeGroup.largePumpCheckbox.isChecked = selectedPumpSize == 25

        // Each checkbox maps to a fixed size in litres, with 0 meaning no pump.
        binding.pumpSizeGroup.noPumpCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onPumpSizeSelected(0)
            }
        }
        binding.pumpSizeGroup.smallPumpCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onPumpSizeSelected(15)
            }
        }
        binding.pumpSizeGroup.midPumpCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onPumpSizeSelected(20)
            }
        }
        binding.pumpSizeGroup.largePumpCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onPumpSizeSelected(25)
            }
        }
    }

    /**
     * Makes the four checkboxes behave like a radio group by unchecking every box except the
     * chosen one.
     */
    private fun onPumpSizeSelected(pumpSize: Int) {
        // The equality guard stops repeated work when the same size is reported twice. Unchecking
        // another box calls its listener with false, which is ignored.
        if (selectedPumpSize != pumpSize) {
            selectedPumpSize = pumpSize
            if (pumpSize != 0) {
                binding.pumpSizeGroup.noPumpCheckbox.isChecked = false
            }
            if (pumpSize != 15) {
                binding.pumpSizeGroup.smallPumpCheckbox.isChecked = false
            }
            if (pumpSize != 20) {
                binding.pumpSizeGroup.midPumpCheckbox.isChecked = false
            }
            if (pumpSize != 25) {
                binding.pumpSizeGroup.largePumpCheckbox.isChecked = false
            }
        }
    }

    /**
     * Updates the field, relabels the input and unchecks the other weight box. The value is not
     * converted: a value of 2 stays 2 when switching from kilograms to grams.
     */
    private fun onWeightUnitSelected(selectedWeightUnit: WeightUnit) {
        if (this.selectedWeightUnit != selectedWeightUnit) {
            this.selectedWeightUnit = selectedWeightUnit
            binding.inputView.setLabel(getString(WeightUnitPresentation[selectedWeightUnit].unitNameRes))
            if (selectedWeightUnit != WeightUnit.Gram) {
                binding.weightUnitGroup.gramCheckbox.isChecked = false
            }
            if (selectedWeightUnit != WeightUnit.Kilogram) {
                binding.weightUnitGroup.kilogramCheckbox.isChecked = false
            }
        }
    }

    /**
     * Same radio-group pattern for area. Only the label changes, not the entered number.
     */
    private fun onAreaUnitSelected(selectedAreaUnit: AreaUnit) {
        if (this.selectedAreaUnit != selectedAreaUnit) {
            this.selectedAreaUnit = selectedAreaUnit
            binding.inputView.setLabel(getString(AreaUnitPresentation[selectedAreaUnit].unitNameRes))
            if (selectedAreaUnit != AreaUnit.Acre) {
                binding.areaUnitGroup.acreCheckbox.isChecked = false
            }
            if (selectedAreaUnit != AreaUnit.Hectare) {
                binding.areaUnitGroup.hectareCheckbox.isChecked = false
            }
            if (selectedAreaUnit != AreaUnit.Gunta) {
                binding.areaUnitGroup.guntaCheckbox.isChecked = false
            }
        }
    }

    /**
     * These keys link the arguments, the result bundle and the listener. `REQUEST_KEY_OUTPUT` must
     * be identical in `publishResult` and `show`.
     */
    companion object {
        private const val DIALOG_TAG = "pesticide_calculator"
        private const val KEY_INPUT_PARAMS = "KEY_INPUT_PARAMS"
        private const val KEY_OUTPUT_PARAMS = "calculate_output"
        private const val KEY_SHOW_GUNTA_UNIT = "KEY_SHOW_GUNTA_UNIT"
        private const val REQUEST_KEY_OUTPUT = "calculate"

        /**
         * Shows the dialog and passes the new params to `outputCallback`. It passes null if the
         * result bundle has no readable params. Closing the dialog posts no result, so the
         * callback is not invoked.
         */
        fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            showGuntaUnit: Boolean,
            inputParams: CalculatorInputParams,
            outputCallback: (CalculatorInputParams?) -> Unit
        ) {
            // The tag check prevents a second dialog and a second listener while one is already
            // showing. `showNow` commits at once, so a quick repeat call finds the tag.
            if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
                // The listener is bound to `lifecycleOwner`, so it is dropped when that owner is
                // destroyed, even if no result arrives.
                fragmentManager.setFragmentResultListener(REQUEST_KEY_OUTPUT, lifecycleOwner) { requestKey, result ->
                    if (REQUEST_KEY_OUTPUT == requestKey) {
                        val output = BundleCompat.getParcelable(result, KEY_OUTPUT_PARAMS, CalculatorInputParams::class.java)
                        outputCallback.invoke(output)
                        // Removing the listener after the first delivery makes each call to `show`
                        // yield at most one callback.
                        fragmentManager.clearFragmentResultListener(REQUEST_KEY_OUTPUT)
                    }
                }
                // The input params and the gunta flag travel in the fragment arguments, so they
                // survive re-creation of the dialog.
                PPPCalculatorValueInputDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_INPUT_PARAMS, inputParams)
                        putBoolean(KEY_SHOW_GUNTA_UNIT, showGuntaUnit)
                    }
                }.showNow(fragmentManager, DIALOG_TAG)
            }
        }
    }
}
