/*
 * Returns the repository's Flow of all ONDC user addresses unchanged; unlike the suspend address
 * use cases, it applies no dispatcher of its own.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetOndcUserAddressesUseCase @Inject constructor(
    private val repository: OndcRepository,
) {

    operator fun invoke(): Flow<List<OndcUserAddress>> = repository.getUserAddresses()
}
