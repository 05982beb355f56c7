/*
 * Saves a new ONDC user address by forwarding every argument unchanged to the repository, running
 * the call on the dispatcher. The selectAddress argument is passed on as isSelected, so the caller
 * can mark the new address as selected in the same call. The function suspends until the
 * repository call returns, and any exception it throws reaches the caller.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddOndcUserAddressUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Injection uses this constructor, which fixes the dispatcher to Dispatchers.Default; the
     * primary constructor accepts any dispatcher instead.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)


    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        city: String,
        state: String,
        pinCode: String,
        houseBuilding: String,
        areaSectorVillage: String,
        recipientName: String,
        recipientPhoneNumber: String,
        recipientEmail: String?,
        selectAddress: Boolean,
    ): Unit = withContext(dispatcher) {
        repository.addUserAddress(
            latitude = latitude,
            longitude = longitude,
            city = city,
            state = state,
            pinCode = pinCode,
            houseBuilding = houseBuilding,
            areaSectorVillage = areaSectorVillage,
            recipientName = recipientName,
            recipientPhoneNumber = recipientPhoneNumber,
            recipientEmail = recipientEmail,
            isSelected = selectAddress,
        )
    }
}
