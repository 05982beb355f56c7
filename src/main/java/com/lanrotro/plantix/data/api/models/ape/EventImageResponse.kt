/*
 * Maps JSON names and captions string lists, each defaulting to empty when the key is absent.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventImageResponse(
    @Json(name = "names")
    val imageNames: List<String> = listOf(),

    @Json(name = "captions")
    val captions: List<String> = listOf(),
)
