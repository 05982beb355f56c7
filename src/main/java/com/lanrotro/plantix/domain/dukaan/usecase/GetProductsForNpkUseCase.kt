/*
 * Looks up products that match a nitrogen, phosphorus and potassium triple, delegating to the
 * repository on a dispatcher that defaults to Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductsForNpkUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Injected entry point; to run the lookup elsewhere, build the class through the primary
     * constructor with another dispatcher.
     */
    @Inject
    constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    /**
     * The three values are passed in the same order with no range checks; for example 10, 26, 26
     * reaches getProductsByNpk as nitrogen 10, phosphorus 26 and potassium 26.
     */
    suspend operator fun invoke(nitrogen: Int, phosphorus: Int, potassium: Int): Resource<List<DukaanProduct>> {
        return withContext(dispatcher) {
            dukaanRepository.getProductsByNpk(nitrogen, phosphorus, potassium)
        }
    }

}
