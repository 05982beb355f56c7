package com.lanrotro.plantix.unit_ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.unit.AreaUnit
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Numbers as shown with units: at most two decimals, rounded half up.
 */
object UnitNumberFormatter {

    fun containsTrailingNonZeroFractions(value: Double): Boolean = value % 1.0 != 0.0

    @JvmStatic
    @JvmOverloads
    fun formatNumberString(value: Double, locale: Locale = Locale.getDefault()): String {
        return NumberFormat.getNumberInstance(locale).apply {
            maximumFractionDigits = 2
            roundingMode = RoundingMode.HALF_UP
            // No grouping: the input fields set with it read their text back as a number.
            isGroupingUsed = false
        }.format(value)
    }

    /**
     * The number, followed by the unit's abbreviation when [showUnit] is set.
     */
    @JvmStatic
    fun format(value: Double, unit: AreaUnit, resources: Resources, showUnit: Boolean): String {
        val number = formatNumberString(value)
        return if (showUnit) {
            number + " " + resources.getString(AreaUnitPresentation.get(unit).unitAbbreviationRes)
        } else {
            number
        }
    }
}

/**
 * One decimal, rounded half up; a whole number shows none, e.g. 21.0 gives "21", 21.46 gives "21.5".
 */
fun Double.formatFloatingPoint(): String =
    java.math.BigDecimal.valueOf(this).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
