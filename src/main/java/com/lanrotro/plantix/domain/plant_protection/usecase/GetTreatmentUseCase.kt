/*
 * Fetches the treatment for a product, crop, pathogen and control method by forwarding them to the
 * plant protection repository on the injected dispatcher. The repository's Resource is returned
 * unchanged, and its value may be null.
 */
package com.lanrotro.plantix.domain.plant_protection.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import com.lanrotro.plantix.domain.plant_protection.Treatment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTreatmentUseCase @JvmOverloads constructor(
    private val plantProtectionRepository: PlantProtectionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(
        crop: Crop,
        pathogenId: Int,
        plantProtectionProductId: String,
        controlMethod: ControlMethod
    ): Resource<Treatment?> {
        return withContext(dispatcher) {
            // The repository takes the product id first, unlike the parameter order of invoke, so
            // keep these arguments matched to the repository's signature.
            plantProtectionRepository.getTreatment(plantProtectionProductId, crop, pathogenId, controlMethod)
        }
    }
}
