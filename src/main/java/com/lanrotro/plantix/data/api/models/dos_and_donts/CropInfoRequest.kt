/*
 * Moshi request body naming a crop by key; maturity group, sowing date and harvest date are
 * optional strings.
 */
package com.lanrotro.plantix.data.api.models.dos_and_donts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropInfoRequest(
    @Json(name = "crop")
    val cropKey: String,
    @Json(name = "maturity_group")
    val maturityGroupKey: String?,
    @Json(name = "sowing_date")
    val sowingDate: String?,
    @Json(name = "harvest_date")
    val harvestDate: String?,
)
