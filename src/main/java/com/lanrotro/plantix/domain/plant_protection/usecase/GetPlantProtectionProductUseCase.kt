/*
 * Loads one plant protection product by its id. It calls the repository on the injected
 * dispatcher, which is Dispatchers.Default unless another is passed.
 */
package com.lanrotro.plantix.domain.plant_protection.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlantProtectionProductUseCase @JvmOverloads constructor(
    private val plantProtectionRepository: PlantProtectionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(
        plantProtectionProductId: String
    ): Resource<PlantProtectionProduct> {
        // withContext suspends the caller until the lookup finishes, then the repository's
        // Resource is returned as is.
        return withContext(dispatcher) {
            plantProtectionRepository.getProduct(plantProtectionProductId)
        }
    }
}
