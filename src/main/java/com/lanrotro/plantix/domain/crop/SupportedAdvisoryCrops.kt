/*
 * Holds the fixed set of crops that crop advisory supports. As an operator, contains allows the
 * form crop in SupportedAdvisoryCrops, and @JvmStatic lets Java call it as a static method.
 */
package com.lanrotro.plantix.domain.crop

object SupportedAdvisoryCrops {
    @JvmStatic
    operator fun contains(crop: Crop): Boolean {
        return when (crop) {
            // Any crop not named here falls to else and counts as unsupported, including enum
            // entries added later.
            Crop.TOMATO,
            Crop.SOYBEAN,
            Crop.CORN,
            Crop.RICE,
            Crop.COTTON,
            Crop.PEPPER,
            Crop.WHEAT,
            Crop.EGGPLANT,
            Crop.GRAM,
            Crop.SORGHUM,
            Crop.POTATO,
            Crop.BEAN,
            Crop.CHICKPEA,
            Crop.CUCUMBER,
            Crop.SUGARCANE,
            Crop.MELON,
            Crop.ONION,
            Crop.PEANUT,
            Crop.OKRA -> true

            else -> false
        }
    }
}
