/*
 * Marks a product as recently viewed by passing its id to the repository on the given dispatcher,
 * so the suspend call does its work off the caller's thread.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDukaanProductRecentlyViewedUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The injected path always uses Dispatchers.Default, while the primary constructor accepts any
     * dispatcher.
     */
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    suspend operator fun invoke(productId: String) {
        withContext(dispatcher) {
            dukaanRepository.setProductRecentlyViewed(productId)
        }
    }
}
