/*
 * Updates an existing ONDC user address, chosen by id, by forwarding every argument unchanged to
 * the repository on the dispatcher. Unlike the add use case, it takes no selection flag, so
 * nothing about the address's selected state is passed here. recipientEmail may be null and is
 * forwarded as is.
 */
package com.lanrotro.plantix.domain.ondc.usecase.address

import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class UpdateOndcUserAddressUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Injection uses this constructor, which fixes the dispatcher to Dispatchers.Default; the
     * primary constructor accepts any dispatcher.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)


    suspend operator fun invoke(
        id: Int,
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
    ): Unit = withContext(dispatcher) {
        repository.updateUserAddress(
            id = id,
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
        )
    }
}
