package com.lanrotro.plantix.domain.unit

import kotlin.math.abs
import kotlin.math.pow

/**
 * The Indian number words for large amounts: a lakh is 10^5, a crore 10^7.
 */
enum class IndiaNumberPrefix(val power: Int) {
    NONE(0),
    LAKH(5),
    CRORE(7);

    companion object {
        /**
         * The largest prefix, of at least [minimumPower], that [value] reaches; else NONE.
         */
        fun findBestPrefix(value: Double, minimumPower: Int): IndiaNumberPrefix {
            return entries.filter { it != NONE && it.power >= minimumPower && abs(value) >= 10.0.pow(it.power) }
                .maxByOrNull { it.power } ?: NONE
        }

        /** Converts [value], counted in [from], into a count of [to]. */
        fun convertTo(from: IndiaNumberPrefix, value: Double, to: IndiaNumberPrefix): Double {
            return value * 10.0.pow(from.power - to.power)
        }
    }
}
