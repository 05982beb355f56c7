/*
 * Confirms an order through the repository, moving the call onto a coroutine dispatcher and
 * returning the repository's Resource result unchanged.
 */
package com.lanrotro.plantix.domain.ondc.usecase.order

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ConfirmOrderUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Dependency injection uses this constructor, so injected instances run on
     * Dispatchers.Default; tests can pass their own dispatcher instead.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(confirmation: OndcOrderConfirmation): Resource<Unit> = withContext(dispatcher) { repository.confirmOrder(confirmation) }
}
