/*
 * Maps each IndiaNumberPrefix to string resource ids for its full and short name, or to null for
 * NONE.
 */
package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.IndiaNumberPrefix
import com.lanrotro.plantix.res.R

object IndiaNumberPrefixPresentation {
    fun get(unit: IndiaNumberPrefix): IndiaNumberPrefixPresenter? {
        return when (unit) {
            // Null tells IndiaCurrencyFormatPresentation to append neither the delimiter nor any
            // prefix text.
            IndiaNumberPrefix.NONE -> {
                null
            }
            IndiaNumberPrefix.CRORE -> {
                IndiaNumberPrefixPresenter(
                    R.string.prefix_crore,
                    R.string.prefix_short_crore
                )
            }
            IndiaNumberPrefix.LAKH -> {
                IndiaNumberPrefixPresenter(
                    R.string.prefix_lakh,
                    R.string.prefix_short_lakh
                )
            }
        }
    }
}
