package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.adbutler.AdItemRequest
import com.lanrotro.plantix.domain.advertisement.AdTargetingData

internal object AdItemRequestMapper {

    /** One ad item of a zone, or the list of a zone's items. */
    enum class RequestType(val typeKey: String) {
        SINGLE("single"),
        LIST("list"),
    }

    fun map(requestType: RequestType, appId: Long, adZoneId: Long, data: AdTargetingData): AdItemRequest =
        buildAdItemRequest(accountId = appId, zoneId = adZoneId, adTargetingData = data, requestType = requestType)
}
