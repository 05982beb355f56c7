/*
 * Fetches the product request for a product id from the repository on the given dispatcher and
 * passes a null result through unchanged. Injected instances run on Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductRequestUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    suspend operator fun invoke(productId: String): DukaanProductRequest? = withContext(dispatcher) {
        return@withContext dukaanRepository.getProductRequest(productId)
    }
}
