/*
 * Request body for fetching ad items. Its Json annotations map Kotlin names to different JSON
 * keys, for example zoneId to setID.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdItemRequest(

    @Json(name = "ID")
    val accountId: Long,

    @Json(name = "setID")
    val zoneId: Long,

    @Json(name = "type")
    val type: String,

    @Json(name = "_abdk_json")
    val dataKeys: DataKeys
)
