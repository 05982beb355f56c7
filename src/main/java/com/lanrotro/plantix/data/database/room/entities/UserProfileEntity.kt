package com.lanrotro.plantix.data.database.room.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi fills nullable fields into underscore-prefixed properties; the getters below turn null
 * into empty values so callers never see null.
 */
@JsonClass(generateAdapter = true)
data class UserProfileEntity(
    @Json(name = "uid") val uid: String,
    @Json(name = "name") val _name: String?,
    @Json(name = "description") val _description: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "titleImageUrl") val titleImageUrl: String?,
    @Json(name = "country") val _country: String?,
    @Json(name = "language") val _language: String?,
    @Json(name = "type") val _type: String?,
    @Json(name = "appVersion") val _appVersion: String?,
    @Json(name = "deleted") val deleted: Boolean,
    @Json(name = "registeredAt") val registeredAt: Long,
    @Json(name = "_rank") val _rank: Double,
    @Json(name = "viewCount") val viewCount: Int,
    @Json(name = "reputation") val reputation: Int,
    @Json(name = "additionalLanguages") val _additionalLanguages: List<String>?,
    @Json(name = "mostRelatedTags") val mostRelatedTags: Map<String, Int>?,
    @Json(name = "focusCrops") val _focusCrops: List<String>?,
    @Json(name = "adminArea") val _adminArea: String?,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "syncedAt") val syncedAt: Long
) {
    val name: String get() = _name ?: ""
    val description: String get() = _description ?: ""
    val country: String get() = _country ?: ""
    val language: String get() = _language ?: ""
    val appVersion: String get() = _appVersion ?: ""
    /**
     * Floored at 1.0: 0.4, 1 or a negative value reads as 1.0, while 2.5 stays 2.5. Its JSON key
     * is "_rank".
     */
    val rank: Double get() = if (_rank > 1) _rank else 1.0
    val adminArea: String get() = _adminArea ?: ""
    val type: String get() = _type ?: ""
    /**
     * A missing list becomes an empty list, never null.
     */
    val focusCrops: List<String> get() = _focusCrops ?: emptyList()
    val additionalLanguages: List<String> get() = _additionalLanguages ?: emptyList()
}
