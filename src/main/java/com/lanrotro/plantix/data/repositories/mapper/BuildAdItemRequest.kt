/*
 * Checks the account, zone and targeting input, then builds the AdItemRequest for one zone and
 * request type. Each require throws IllegalArgumentException before anything is built.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.adbutler.AdItemRequest
import com.lanrotro.plantix.data.api.models.adbutler.DataKeys
import com.lanrotro.plantix.domain.advertisement.AdTargetingData

internal fun buildAdItemRequest(
    accountId: Long,
    zoneId: Long,
    adTargetingData: AdTargetingData,
    requestType: AdItemRequestMapper.RequestType,
): AdItemRequest {
    // Zero fails as well as negatives, so accountId 0 is rejected.
    require(accountId > 0) { "Account id must be positive." }
    require(zoneId > 0) { "Zone id must be positive." }
    require(adTargetingData.userLanguage.isNotBlank()) { "User language must not be blank." }
    // The admin areas and the user type key are passed on without checks.
    require(adTargetingData.userFocusCrops.isNotEmpty()) { "User focus crops must not be empty." }
    // Focus crops become their crop keys in list order, so two crops give two keys.
    return AdItemRequest(
        accountId,
        zoneId,
        requestType.typeKey,
        DataKeys(
            adTargetingData.userLanguage,
            adTargetingData.userAdminArea,
            adTargetingData.userSubAdminArea,
            adTargetingData.userTypeKey,
            adTargetingData.userFocusCrops.map { it.crop.key }
        )
    )
}
