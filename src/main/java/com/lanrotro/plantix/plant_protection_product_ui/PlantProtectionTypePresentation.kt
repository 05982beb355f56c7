/*
 * Maps each plant protection product type to a new presenter holding the string resource for its
 * display name. The when expression covers the Type constants without an else branch, so adding a
 * constant to the enum will not compile until a mapping is added here.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.res.R

object PlantProtectionTypePresentation {

    fun get(type: PlantProtectionProduct.Type) = when (type) {
        PlantProtectionProduct.Type.INSECTICIDE -> PlantProtectionTypePresenter(R.string.pesticide_insecticide)
        PlantProtectionProduct.Type.BACTERICIDE -> PlantProtectionTypePresenter(R.string.pesticide_bactericide)
        PlantProtectionProduct.Type.FUNGICIDE -> PlantProtectionTypePresenter(R.string.pesticide_fungicide)
        PlantProtectionProduct.Type.HERBICIDE -> PlantProtectionTypePresenter(R.string.pesticide_herbicide)
        PlantProtectionProduct.Type.MITICIDE -> PlantProtectionTypePresenter(R.string.pesticide_miticide)
        PlantProtectionProduct.Type.NEMATICIDE -> PlantProtectionTypePresenter(R.string.pesticide_nematicide)
        PlantProtectionProduct.Type.OTHER -> PlantProtectionTypePresenter(R.string.pesticide_other)
    }
}
