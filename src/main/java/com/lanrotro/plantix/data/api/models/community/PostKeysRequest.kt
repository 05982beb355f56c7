/*
 * Moshi-serializable request body that bundles a user's languages, build and flavor, location, a
 * paging window, a sort key, crop, variety and pathogen filters, and a full-text query; several
 * Kotlin names differ from their JSON keys, such as pathogenIds sent as peat_ids.
 */
package com.lanrotro.plantix.data.api.models.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi's code generator builds this class's adapter at compile time;
 * each property defaults to an empty list, an empty string or zero.
 */
@JsonClass(generateAdapter = true)
data class PostKeysRequest(
    @Json(name = "languages")
    var languages: List<String> = listOf(),
    @Json(name = "build_type")
    var buildType: String = "",
    @Json(name = "flavor")
    var flavor: String = "",
    @Json(name = "user_id")
    var userId: String = "",
    @Json(name = "country_iso")
    var userCountryIso: String = "",
    @Json(name = "parent_feed")
    var parentFeed: String = "",
    @Json(name = "latitude")
    var latitude: Double = 0.0,
    @Json(name = "longitude")
    var longitude: Double = 0.0,
    @Json(name = "paging_start")
    var pagingStart: Int = 0,
    @Json(name = "paging_end")
    var pagingEnd: Int = 0,
    @Json(name = "main_language")
    var userLanguageIso: String = "",
    @Json(name = "sort_by")
    var sortBy: String = "",
    @Json(name = "crops")
    var crops: List<String> = listOf(),
    @Json(name = "users_varieties")
    var usersVarieties: List<String> = listOf(),
    @Json(name = "peat_ids")
    var pathogenIds: List<String> = listOf(),
    @Json(name = "fulltext_search")
    var searchQuery: String = ""
)
