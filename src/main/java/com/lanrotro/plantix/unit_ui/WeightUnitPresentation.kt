package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.res.R

/**
 * Name and abbreviation of each weight unit, as AreaUnitPresentation gives them for areas.
 */
object WeightUnitPresentation {
    @JvmStatic
    operator fun get(unit: WeightUnit): AreaUnitPresenter = when (unit) {
        WeightUnit.Kilogram -> AreaUnitPresenter(R.string.unit_kilogram, R.string.unit_short_kilogram)
        WeightUnit.Gram -> AreaUnitPresenter(R.string.unit_gram, R.string.unit_short_gram)
        WeightUnit.Bag -> AreaUnitPresenter(R.string.unit_bag, R.string.unit_bag)
    }
}
