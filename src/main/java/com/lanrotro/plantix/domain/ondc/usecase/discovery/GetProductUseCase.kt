/*
 * Fetches one full product by id from the repository on the class's dispatcher and returns the
 * repository's Resource unchanged.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetProductUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Injection fixes the dispatcher to Dispatchers.Default, while the primary constructor lets
     * code that builds the class by hand pass any dispatcher.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(id: String): Resource<OndcProduct> {
        return withContext(dispatcher) {
            repository.getProduct(id = id)
        }
    }
}
