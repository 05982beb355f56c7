package com.lanrotro.plantix.unit_ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.res.R
import kotlin.math.roundToInt

object UnitFormatUtils {

    /**
     * A weight with its unit. Bags are shown in quarters ("2 1/4"); kilograms below 1 are shown in
     * grams and grams from 1000 on in kilograms. Values above 10 are rounded to whole numbers unless
     * [keepLargerFractionDigit] is set; otherwise one decimal is kept.
     */
    @JvmStatic
    fun format(value: Double, weightUnit: WeightUnit, keepLargerFractionDigit: Boolean, resources: Resources): CharSequence {
        val shownUnit = when {
            weightUnit == WeightUnit.Kilogram && value < 1.0 -> WeightUnit.Gram
            weightUnit == WeightUnit.Gram && value >= 1000.0 -> WeightUnit.Kilogram
            else -> weightUnit
        }
        val shownValue = weightUnit.to(shownUnit, value)
        val number = when {
            shownUnit == WeightUnit.Bag -> formatQuarters(shownValue)
            shownUnit == WeightUnit.Gram -> shownValue.roundToInt().toString()
            shownValue > 10.0 && !keepLargerFractionDigit -> shownValue.roundToInt().toString()
            else -> shownValue.formatFloatingPoint()
        }
        val unitText = when (shownUnit) {
            WeightUnit.Bag -> resources.getString(if (shownValue <= 1.0) R.string.unit_bag else R.string.unit_bag_plural)
            WeightUnit.Kilogram -> resources.getString(R.string.unit_short_kilogram)
            WeightUnit.Gram -> resources.getString(R.string.unit_short_gram)
        }
        return "$number $unitText"
    }

    /** At most [decimalPlaces] decimals, rounded half up, e.g. 12.345 with 2 gives "12.35" and 21.0 gives "21". */
    @JvmStatic
    fun formatFloatingPoint(number: Double, decimalPlaces: Int = 1): String =
        java.math.BigDecimal.valueOf(number).setScale(decimalPlaces, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** An amount that is already text with its unit, e.g. "500" and "ml" give "500 ml". */
    @JvmStatic
    fun format(weight: String, unit: String): String = "$weight $unit"

    /**
     * A volume with its unit. Liters below 1 are shown in milliliters and milliliters from 1000 on
     * in liters; milliliters and values above 10 (unless [keepLargerFractionDigit]) are whole numbers.
     */
    @JvmStatic
    fun format(value: Number, volumeUnit: VolumeUnit, keepLargerFractionDigit: Boolean, resources: Resources): String {
        val amount = value.toDouble()
        val shownUnit = when {
            volumeUnit == VolumeUnit.LITER && amount > 0.0 && amount < 1.0 -> VolumeUnit.MILLILITER
            volumeUnit == VolumeUnit.MILLILITER && amount >= 1000.0 -> VolumeUnit.LITER
            else -> volumeUnit
        }
        val shownValue = volumeUnit.to(shownUnit, amount)
        val number = if (shownUnit == VolumeUnit.MILLILITER || (shownValue > 10.0 && !keepLargerFractionDigit)) {
            shownValue.roundToInt().toString()
        } else {
            formatFloatingPoint(shownValue)
        }
        return "$number ${resources.getString(VolumeUnitPresentation[shownUnit].unitAbbreviationRes)}"
    }

    /** A weight range, e.g. "200 g" when both ends read the same, else the from-to text of both; bold in HTML. */
    @JvmStatic
    fun formatRange(min: Double, max: Double, fromUnit: WeightUnit, inHtml: Boolean, resources: Resources): String =
        formatRange(format(min, fromUnit, false, resources).toString(), format(max, fromUnit, false, resources).toString(), inHtml, resources)

    /** A volume range, as the weight range. */
    @JvmStatic
    fun formatRange(min: Double, max: Double, fromUnit: VolumeUnit, inHtml: Boolean, resources: Resources): String =
        formatRange(format(min, fromUnit, false, resources), format(max, fromUnit, false, resources), inHtml, resources)

    private fun formatRange(min: String, max: String, inHtml: Boolean, resources: Resources): String {
        val range = if (min == max) min else resources.getString(R.string.from_to_range, min, max)
        return if (inHtml) "<b>$range</b>" else range
    }

    /** Rounds to the nearest quarter, e.g. 2.3 gives "2 1/4" and 0.5 gives "1/2". */
    private fun formatQuarters(value: Double): String {
        val quarters = (value * 4).roundToInt()
        val fraction = when (quarters % 4) {
            1 -> "1/4"
            2 -> "1/2"
            3 -> "3/4"
            else -> return (quarters / 4).toString()
        }
        return if (quarters < 4) fraction else "${quarters / 4} $fraction"
    }
}
