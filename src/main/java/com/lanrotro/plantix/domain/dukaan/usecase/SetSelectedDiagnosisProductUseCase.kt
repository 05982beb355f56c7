/*
 * Saves which product was chosen for a diagnosis image by forwarding both ids to the repository on
 * the dispatcher.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectedDiagnosisProductUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(imageId: String, productId: String) {
        withContext(dispatcher) {
            dukaanRepository.setSelectedDiagnosisProductId(imageId, productId)
        }
    }
}
