/*
 * Checks an order selection and, if valid, hands it to the repository on a coroutine dispatcher,
 * returning the selection result.
 */
package com.lanrotro.plantix.domain.ondc.usecase.order

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SelectOrderUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(selection: OndcOrderSelection): Resource<OndcOrderSelectResult> = withContext(dispatcher) {
        // Failed checks throw IllegalArgumentException out of invoke rather than returning a
        // failed Resource, so callers must catch it.
        require(selection.products.isNotEmpty()) { "List of products to select must not be empty." }
        // Every product amount must be positive: amounts 2 and 0 fail here on the 0, before the
        // repository is called.
        require(selection.products.all { it.value > 0 }) { "The provided list contains products with non-positive amount." }

        // Reached only when both checks passed.
        repository.selectOrder(selection)
    }
}
