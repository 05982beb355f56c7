/*
 * Finds the plant protection product linked to a dukaan product id by calling the plant protection
 * repository on the injected dispatcher.
 */
package com.lanrotro.plantix.domain.plant_protection.usecase

import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlantProtectionForDukaanProductUseCase @JvmOverloads constructor(
    private val plantProtectionRepository: PlantProtectionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * The repository's nullable result is passed through with no Resource wrapper, so callers must
     * handle null directly.
     */
    suspend operator fun invoke(dukaanProductId: String): PlantProtectionProduct? {
        return withContext(dispatcher) {
            plantProtectionRepository.getProductForDukaanProduct(dukaanProductId)
        }
    }
}
