/*
 * Runs the plant protection product dosage calculator on a treatment built by hand. The bottom
 * sheet passes the entered treatment to bindTreatment, which stores it, shows it and rebinds the
 * calculator input view with content built from it, or with empty content when it is null. Tapping
 * calculate in that view calls openCalculator. openCalculator rebuilds the input parameters and
 * shows an IllegalStateException message in the error text; otherwise it opens the value input
 * dialog, whose result is bound as the calculated output.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.lanrotro.plantix.databinding.ActivityDebugPesticideCalcBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorOutputPresentation
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPCalculatorValueInputDialog
import kotlinx.parcelize.Parcelize

/**
 * Debug screen: the plant protection product dosage calculator on a treatment whose attributes are
 * typed in through [DebugPesticideInputBottomSheet].
 */
class DebugPesticideCalculatorActivity : AppCompatActivity() {

    lateinit var binding: ActivityDebugPesticideCalcBinding
    /**
     * The current treatment, null until one is set; it is passed back to the bottom sheet so the
     * sheet can start from it.
     */
    var treatment: TreatmentDummy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugPesticideCalcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Progress and error text start hidden; only openCalculator shows the error text.
        binding.progress.isVisible = false
        binding.errorText.isVisible = false
        binding.debugSetPesticideButton.setOnClickListener {
            // bindTreatment is passed as the callback, so the sheet's result replaces the current
            // treatment.
            DebugPesticideInputBottomSheet.show(this, treatment, ::bindTreatment)
        }
        binding.calculatorInput.root.onCalculateClicked = { openCalculator() }
        // Binding null first gives the empty texts and calculator content without a treatment
        // input.
        bindTreatment(null)
    }

    /**
     * Every call rebuilds the content from the treatment, so text and button always match the last
     * treatment set.
     */
    fun bindTreatment(treatment: TreatmentDummy?) {
        this.treatment = treatment
        binding.dummyText.text = treatment?.toString() ?: "No treatment set."
        // Shows the keys of the application method and dosage unit, or clears the text when there
        // is no treatment.
        binding.debugInfo.text = treatment?.let { "${it.applicationMethod.key}, ${it.dosageUnit.key}" }
        val content = PPPDosageCalculatorContent(treatment?.let(::createTreatmentInput))
        binding.calculatorInput.root.bindTextContent(content)
        binding.calculatorInput.root.bindButton(content)
    }

    /**
     * Wraps the treatment with fixed values: no user input, the first crop, pathogen id 0, an
     * amount of -1.0, acre and kilogram. The 15-liter pump size is set only when the method can
     * use a pump and both dilution bounds are above zero, so a dilutionMin of 0.0 gives a null
     * pump size.
     */
    private fun createTreatmentInput(treatment: TreatmentDummy) = PPPDosageCalculatorContent.TreatmentInput(
        treatment = treatment,
        hasUserInput = false,
        crop = Crop.values().first(),
        pathogenId = 0,
        inputParams = CalculatorInputParams.create(
            applicationMethod = treatment.applicationMethod,
            dosageUnit = treatment.dosageUnit,
            amount = -1.0,
            userSelectedAreaUnit = AreaUnit.Acre,
            userSelectedWeightUnit = WeightUnit.Kilogram,
            pumpSize = if (treatment.applicationMethod.canUsePump && treatment.dilutionMin > 0.0 && treatment.dilutionMax > 0.0) PUMP_SIZE_LITER else null
        )
    )

    private fun openCalculator() {
        // Without a treatment the tap does nothing.
        val treatment = treatment ?: return
        val errorText = binding.errorText
        // The input is built again inside a try, and an IllegalStateException from it is shown as
        // the error text instead of ending the activity.
        val input = try {
            createTreatmentInput(treatment).inputParams
        } catch (e: IllegalStateException) {
            errorText.text = e.message
            errorText.isVisible = true
            return
        }
        // When the dialog returns null parameters, the output shown before stays as it was.
        PPPCalculatorValueInputDialog.show(supportFragmentManager, this, false, input) { inputParams ->
            if (inputParams != null) {
                binding.calculatorInput.root.bindOutput(
                    PPPDosageCalculatorOutputPresentation.getCalculatedOutput(treatment, inputParams, resources)
                )
            }
        }
    }

    @Parcelize
    data class TreatmentDummy(
        override val applicationMethod: ApplicationMethod,
        override val dosageUnit: DosageUnit,
        override val dosageMin: Double,
        override val dosageMax: Double,
        override val dilutionMin: Double,
        override val dilutionMax: Double,
        override val treatmentIntervalDaysMin: Int,
        override val treatmentIntervalDaysMax: Int,
        override val preHarvestInterval: Int,
        val treatmentCountMin: Int,
        override val treatmentCountMax: Int,
        override val treatmentId: String = "debug",
    ) : Treatment, Parcelable

    private companion object {
        /**
         * Pump volume in liters, used only when the pump condition in createTreatmentInput holds.
         */
        const val PUMP_SIZE_LITER = 15
    }
}
