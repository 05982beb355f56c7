package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.res.R

/**
 * Name and abbreviation of each volume unit, as AreaUnitPresentation gives them for areas.
 */
object VolumeUnitPresentation {
    @JvmStatic
    operator fun get(unit: VolumeUnit): AreaUnitPresenter = when (unit) {
        VolumeUnit.LITER -> AreaUnitPresenter(R.string.unit_liter, R.string.unit_short_liter)
        VolumeUnit.MILLILITER -> AreaUnitPresenter(R.string.unit_milliliter, R.string.unit_short_milliliter)
    }
}
