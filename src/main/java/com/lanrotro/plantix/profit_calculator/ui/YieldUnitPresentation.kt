/*
 * Maps each YieldUnit to the string resources the UI shows for it: a full name, a short symbol and
 * a price-per-unit label, bundled in a YieldUnitPresenter.
 */
package com.lanrotro.plantix.profit_calculator.ui

import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.res.R

object YieldUnitPresentation {

   /**
    * Builds a new YieldUnitPresenter on every call. The when has no else branch, so a YieldUnit
    * constant added later stops compilation until it gets its own case here.
    */
   fun get(unit: YieldUnit): YieldUnitPresenter {
       return when (unit) {
           YieldUnit.KILOGRAM -> YieldUnitPresenter(
               nameRes = R.string.unit_kilogram,
               symbolRes = R.string.unit_short_kilogram,
               pricePerUnitRes = R.string.price_per_kilogram
           )

           YieldUnit.QUINTAL -> YieldUnitPresenter(
               nameRes = R.string.unit_quintal,
               symbolRes = R.string.unit_short_quintal,
               pricePerUnitRes = R.string.price_per_quintal
           )

           YieldUnit.TONNE -> YieldUnitPresenter(
                nameRes = R.string.unit_tonne,
                symbolRes = R.string.unit_short_tonne,
                pricePerUnitRes = R.string.price_per_tonne
           )

           YieldUnit.DOZEN -> YieldUnitPresenter(
               nameRes = R.string.unit_dozen,
               symbolRes = R.string.unit_short_dozen,
               pricePerUnitRes = R.string.price_per_dozen
           )

           YieldUnit.BALE -> YieldUnitPresenter(
               nameRes = R.string.unit_bale,
               symbolRes = R.string.unit_short_bale,
               pricePerUnitRes = R.string.price_per_bale
           )

           // OTHER still gets its own three resources, so callers never need a null check.
           YieldUnit.OTHER -> YieldUnitPresenter(
               nameRes = R.string.unit_other,
               symbolRes = R.string.unit_short_other,
               pricePerUnitRes = R.string.price_per_other
           )
       }
   }
}
