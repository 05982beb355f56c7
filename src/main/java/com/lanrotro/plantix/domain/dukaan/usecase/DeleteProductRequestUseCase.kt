/*
 * Deletes the product request with the given id through the repository on the given dispatcher and
 * returns the repository's result unchanged. Injected instances always use Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteProductRequestUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    suspend operator fun invoke(productId: String) = withContext(dispatcher) {
        return@withContext dukaanRepository.deleteProductRequest(productId)
    }
}
