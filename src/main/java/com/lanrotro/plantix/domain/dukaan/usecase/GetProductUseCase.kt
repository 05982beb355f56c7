/*
 * Fetches one product by id, moving the repository call onto a dispatcher that defaults to
 * Dispatchers.Default when built through the injected constructor.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Dependency injection uses this constructor; the primary one lets a caller supply any
     * dispatcher.
     */
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    suspend operator fun invoke(productId: String): Resource<DukaanProduct> {
        // withContext suspends the caller until the repository returns, then passes its Resource
        // through unchanged.
        return withContext(dispatcher) {
            dukaanRepository.getProduct(productId)
        }
    }

}
