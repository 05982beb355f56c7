/*
 * Loads a single order by its id from the repository, running the call on a coroutine dispatcher
 * so callers just suspend.
 */
package com.lanrotro.plantix.domain.ondc.usecase.order

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetOrderUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    /**
     * The id is forwarded without checks; how an unknown or blank id is reported is left to the
     * repository's Resource.
     */
    suspend operator fun invoke(orderId: String): Resource<OndcOrder> = withContext(dispatcher) { repository.getOrder(orderId) }
}
