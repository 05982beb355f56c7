/*
 * Marks the ONDC user address with the given id as selected by delegating to the repository on the
 * dispatcher, Dispatchers.Default for injected instances.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SelectOndcUserAddressUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Injection uses this constructor, which fixes the dispatcher; the primary constructor lets
     * any dispatcher be passed.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)


    suspend operator fun invoke(
        id: Int
    ): Unit = withContext(dispatcher) {
        repository.selectUserAddress(id = id)
    }
}
