/*
 * Marks a product as recently viewed through the repository, making the call on the class's
 * dispatcher and returning once that call completes.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SetProductAsViewedUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(product: OndcProduct) {
        // invoke returns Unit, so withContext's block is typed Unit and any value from the
        // repository call is dropped.
        return withContext(dispatcher) {
            repository.setProductAsRecentlyViewed(product)
        }
    }
}
