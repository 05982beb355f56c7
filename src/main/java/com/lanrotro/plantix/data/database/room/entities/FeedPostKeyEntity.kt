/*
 * Plain data holder, with no Room annotations, for a cached feed post key and the filter values it
 * was fetched with (language, country, crops, search query, order, user, sync time).
 */
package com.lanrotro.plantix.data.database.room.entities

data class FeedPostKeyEntity @JvmOverloads constructor(
    val id: Int = 0,
    val filterType: Int,
    val feedTypeId: Int,
    val languageIso: String?,
    val additionalLanguages: List<String>?,
    val countryIso: String?,
    val crops: List<String>?,
    val focusCrops: List<String>?,
    val peatId: Int,
    val searchQuery: String?,
    val orderId: Int,
    val postKey: String,
    val userId: String,
    val syncedAt: Long,
)
