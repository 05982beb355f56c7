/*
 * Declares suspending lookups of plant protection products and treatments.
 */
package com.lanrotro.plantix.domain.plant_protection

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop

interface PlantProtectionRepository {
    suspend fun getProduct(productId: String): Resource<PlantProtectionProduct>
    /**
     * The data may be null, so a Success can still carry no treatment.
     */
    suspend fun getTreatment(
        diseaseId: String,
        crop: Crop,
        treatmentIndex: Int,
        controlMethod: ControlMethod,
    ): Resource<Treatment?>

    /**
     * Unlike the other lookups, this returns a nullable product with no Resource wrapper.
     */
    suspend fun getProductForDukaanProduct(dukaanProductId: String): PlantProtectionProduct?
}
