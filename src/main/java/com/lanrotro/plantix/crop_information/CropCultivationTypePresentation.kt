/*
 * Maps each crop cultivation type to the name string and icon drawable the screen shows for it,
 * and hands them back together as one presenter.
 */
package com.lanrotro.plantix.crop_information

import com.lanrotro.plantix.domain.crop.CropCultivationType
import com.lanrotro.plantix.res.R

object CropCultivationTypePresentation {

    @JvmStatic
    fun get(cultivationType: CropCultivationType): CropCultivationTypePresenter {
        // The when is returned as a value and has no else branch, so every CropCultivationType
        // case must be mapped here or the code will not compile.
        return when (cultivationType) {
            CropCultivationType.TRANSPLANTED -> CropCultivationTypePresenter(
                nameRes = R.string.cultivation_type_transplanted,
                iconRes = com.lanrotro.plantix.crop_information.R.drawable.vec_transplanted

            )

            CropCultivationType.DIRECT_SEEDING -> CropCultivationTypePresenter(
                nameRes = R.string.cultivation_type_direct_seeding,
                iconRes = com.lanrotro.plantix.crop_information.R.drawable.vec_direct_seedling
            )
        }
    }
}
