/*
 * Moshi model of a list of post keys; if the posts key is missing, the list is empty.
 */
package com.lanrotro.plantix.data.api.models.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostKeysResponse(
    @Json(name = "posts")
    val posts: List<String> = listOf(),
)
