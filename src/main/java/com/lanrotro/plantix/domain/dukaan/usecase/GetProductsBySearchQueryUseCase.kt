/*
 * Runs a product text search with a result cap and returns the repository's Resource unchanged,
 * with the work moved onto a swappable dispatcher.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductsBySearchQueryUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Unlike the sibling use cases, the injected default here is Dispatchers.IO rather than
     * Dispatchers.Default.
     */
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.IO)

    suspend operator fun invoke(searchQuery: String, maxResultSize: Int): Resource<List<DukaanProduct>> {
        // searchQuery and maxResultSize reach the repository unchecked, so the repository alone
        // decides how an empty query or a zero or negative cap is handled.
        return withContext(dispatcher) {
            dukaanRepository.getProductsByQuery(searchQuery, maxResultSize)
        }
    }

}
