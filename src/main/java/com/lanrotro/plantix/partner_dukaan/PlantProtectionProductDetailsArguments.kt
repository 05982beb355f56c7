/*
 * Parcelable arguments for a plant protection product's details, adding crop, pathogen id and
 * control method to the product id and source.
 */
package com.lanrotro.plantix.partner_dukaan

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlantProtectionProductDetailsArguments(
    override val productId: String,
    override val source: String,
    internal val crop: Crop,
    internal val pathogenId: Int,
    internal val controlMethod: ControlMethod
) : ProductDetailsArguments()
