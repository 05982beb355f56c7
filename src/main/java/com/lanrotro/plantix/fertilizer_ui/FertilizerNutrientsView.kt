/*
 * Shows three tappable boxes for nitrogen, phosphorus and potassium. Each box holds an amount and
 * the area it covers. bindNutrientsPerArea scales per-hectare amounts to the given area and
 * formats them in kilograms, while bindEmpty shows dashes for one unit of area. Taps go to
 * onBoxClicked, which the owner can replace at any time.
 */
package com.lanrotro.plantix.fertilizer_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.fertilizer_ui.databinding.FertilizerNutrientBoxBinding
import com.lanrotro.plantix.fertilizer_ui.databinding.FertilizerNutrientsViewBinding
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter

/**
 * The N, P and K amounts a crop needs on a given area, one box each.
 */
class FertilizerNutrientsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Identifies which nutrient box was tapped.
     */
    enum class Box { N, P, K }

    /**
     * The two-argument inflate attaches the layout's views directly to this view as soon as it is
     * constructed.
     */
    private val binding = FertilizerNutrientsViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A no-op by default; the listeners read this property when a tap happens, so assigning it
     * later still takes effect.
     */
    var onBoxClicked: (Box) -> Unit = {}

    init {
        binding.nutrientItemN.nutrientKey.text = "N"
        binding.nutrientItemP.nutrientKey.text = "P"
        binding.nutrientItemK.nutrientKey.text = "K"
        // The N, P and K listeners are wired once here, and each passes its fixed Box value.
        binding.nutrientItemN.root.setOnClickListener { onBoxClicked(Box.N) }
        binding.nutrientItemP.root.setOnClickListener { onBoxClicked(Box.P) }
        binding.nutrientItemK.root.setOnClickListener { onBoxClicked(Box.K) }
    }

    /**
     * The amounts (given in kg per hectare) for [areaSize] of [areaUnit]. Like the calculator's
     * amounts, a tree count is taken as a tenth of a hectare per tree.
     */
    fun bindNutrientsPerArea(areaSize: Double, areaUnit: AreaUnit, nKgPerHa: Int, pKgPerHa: Int, kKgPerHa: Int) {
        // Hectares covered: for trees, e.g. 20 trees give 20 / 10 = 2.0, so 100 kg N per hectare
        // shows as 200 kg; other units go through AreaUnit.to.
        val hectare = if (areaUnit == AreaUnit.Tree) areaSize / 10 else areaUnit.to(AreaUnit.Hectare, areaSize)
        // The area line shows the size as entered, in its own unit, not in hectares.
        val areaText = UnitNumberFormatter.format(areaSize, areaUnit, resources, showUnit = true)
        // The Int per-hectare value times the Double hectares gives a Double, formatted in
        // kilograms.
        bindBox(binding.nutrientItemN, UnitFormatUtils.format(nKgPerHa * hectare, WeightUnit.Kilogram, true, resources), areaText)
        bindBox(binding.nutrientItemP, UnitFormatUtils.format(pKgPerHa * hectare, WeightUnit.Kilogram, true, resources), areaText)
        bindBox(binding.nutrientItemK, UnitFormatUtils.format(kKgPerHa * hectare, WeightUnit.Kilogram, true, resources), areaText)
    }

    /** No crop: the boxes show no amount. */
    fun bindEmpty(areaUnit: AreaUnit) {
        // With no amounts, the area line still shows one unit of the chosen area unit next to the
        // dashes.
        val areaText = UnitNumberFormatter.format(1.0, areaUnit, resources, showUnit = true)
        bindBox(binding.nutrientItemN, "-", areaText)
        bindBox(binding.nutrientItemP, "-", areaText)
        bindBox(binding.nutrientItemK, "-", areaText)
    }

    private fun bindBox(box: FertilizerNutrientBoxBinding, amount: CharSequence, areaText: String) {
        box.nutrientAmount.text = amount
        box.nutrientAmountPerArea.text = areaText
    }
}
