/*
 * Passes through the repository's Flow of the selected ONDC user address unchanged, null emissions
 * included, with no dispatcher applied here.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetSelectedOndcUserAddressUseCase @Inject constructor(
    private val repository: OndcRepository,
) {

    operator fun invoke(): Flow<OndcUserAddress?> = repository.getSelectedUserAddress()
}
