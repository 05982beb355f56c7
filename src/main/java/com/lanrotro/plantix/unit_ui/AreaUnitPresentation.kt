/*
 * Maps each AreaUnit to the string resource ids for its full name and its short form. Callers
 * index the object, as in AreaUnitPresentation[unit], and resolve the ids against their own
 * Resources.
 */
package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.res.R

object AreaUnitPresentation {
    @JvmStatic
    operator fun get(unit: AreaUnit): AreaUnitPresenter {
        // The when has no else branch, so a new AreaUnit value will not compile until it gets a
        // mapping here.
        return when (unit) {
            AreaUnit.Acre -> {
                AreaUnitPresenter(
                    unitNameRes = R.string.unit_acre,
                    unitAbbreviationRes = R.string.unit_short_acre
                )
            }
            AreaUnit.Hectare -> {
                AreaUnitPresenter(
                    unitNameRes = R.string.unit_hectare,
                    unitAbbreviationRes = R.string.unit_short_hectare
                )
            }
            AreaUnit.Gunta -> {
                AreaUnitPresenter(
                    unitNameRes = R.string.unit_gunta,
                    unitAbbreviationRes = R.string.unit_short_gunta
                )
            }
            // Tree uses one resource for both fields, so its short form reads the same as its
            // name.
            AreaUnit.Tree -> {
                AreaUnitPresenter(
                    unitNameRes = R.string.unit_tree,
                    unitAbbreviationRes = R.string.unit_tree
                )
            }
        }
    }
}
