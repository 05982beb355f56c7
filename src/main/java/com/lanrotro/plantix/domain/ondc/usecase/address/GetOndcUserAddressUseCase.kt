/*
 * Looks up one ONDC user address by id through the repository, running the lookup on the
 * dispatcher, which is Dispatchers.Default for injected instances.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetOndcUserAddressUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)


    suspend operator fun invoke(
        id: Int,
    ): OndcUserAddress? = withContext(dispatcher) {
        repository.getUserAddress(id = id)
    }
}
