/*
 * Formats rupee amounts for the en-IN locale, optionally scaled to lakh or crore. format picks the
 * prefix. formatValue then reconfigures one shared currency NumberFormat for that prefix and
 * formats the scaled number. Result carries the text together with the raw value and the prefix,
 * so presentation code can append the prefix name.
 */
package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.IndiaNumberPrefix
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class IndiaCurrencyFormatter {

    /**
     * Its rounding mode and fraction digits are set on every formatValue branch before formatting,
     * so no setting carries over from an earlier call.
     */
    private val decimalFormat = NumberFormat.getCurrencyInstance(INDIA_CURRENCY_LOCALE)

    /**
     * Minimum power passed to [IndiaNumberPrefix.findBestPrefix] when choosing the prefix.
     */
    var minimumPowerOfPrefixConversion: Int = 0

    fun format(value: Double, formatPrefixValue: Boolean = true): Result {
        val bestPrefix = if (formatPrefixValue) {
            IndiaNumberPrefix.findBestPrefix(value, minimumPowerOfPrefixConversion)
        } else {
            IndiaNumberPrefix.NONE
        }
        return Result(
            formattedValue = formatValue(value, bestPrefix),
            value = value,
            prefix = bestPrefix
        )
    }

    val currencySymbol: String
        get() = decimalFormat.currency?.symbol ?: ""

    private fun formatValue(value: Double, prefix: IndiaNumberPrefix): String {
        return when (prefix) {
            // Unprefixed amounts round half up and show either exactly two fraction digits or
            // none, as containsTrailingNonZeroFractions decides.
            IndiaNumberPrefix.NONE -> {
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                if (UnitNumberFormatter.containsTrailingNonZeroFractions(value)) {
                    decimalFormat.minimumFractionDigits = 2
                    decimalFormat.maximumFractionDigits = 2
                } else {
                    decimalFormat.minimumFractionDigits = 0
                    decimalFormat.maximumFractionDigits = 0
                }
                decimalFormat.format(value)
            }

            IndiaNumberPrefix.CRORE,
            IndiaNumberPrefix.LAKH -> {
                // DOWN truncates toward zero, so a scaled value of 1.239 shows as 1.23 rather than
                // 1.24.
                decimalFormat.roundingMode = RoundingMode.DOWN
                decimalFormat.minimumFractionDigits = 2
                decimalFormat.maximumFractionDigits = 2
                val convertedValue =
                    IndiaNumberPrefix.convertTo(IndiaNumberPrefix.NONE, value, prefix)
                decimalFormat.format(convertedValue)
            }
        }
    }

    data class Result(
        val formattedValue: String,
        val value: Double,
        val prefix: IndiaNumberPrefix
    )

    companion object {
        private val INDIA_CURRENCY_LOCALE = Locale("en", "IN")

        fun formatNumberString(value: Double) =
            UnitNumberFormatter.formatNumberString(value, INDIA_CURRENCY_LOCALE)
    }
}
