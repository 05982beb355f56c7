/*
 * Serves as both the Moshi model for profile JSON and the Room row in user_profiles, so one parsed
 * object can be stored directly. Each @Json name is the JSON key and each @ColumnInfo name is the
 * column. The underscore-prefixed fields hold raw values that may be null. The ignored getters
 * below turn them into non-null values for the rest of the app.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "user_profiles")
data class UserProfileEntity(
    @PrimaryKey @Json(name = "uid") @ColumnInfo(name = "id") val uid: String,
    @Json(name = "name") @ColumnInfo(name = "name") val _name: String?,
    @Json(name = "description") @ColumnInfo(name = "desc") val _description: String?,
    @Json(name = "imageUrl") @ColumnInfo(name = "profileImagePath") val imageUrl: String?,
    @Json(name = "titleImageUrl") @ColumnInfo(name = "title_img_url") val titleImageUrl: String?,
    @Json(name = "country") @ColumnInfo(name = "country_iso") val _country: String?,
    @Json(name = "language") @ColumnInfo(name = "lang_iso") val _language: String?,
    @Json(name = "type") @ColumnInfo(name = "type") val _type: String?,
    @Json(name = "appVersion") @ColumnInfo(name = "app_version") val _appVersion: String?,
    @Json(name = "deleted") @ColumnInfo(name = "deleted") val deleted: Boolean,
    @Json(name = "registeredAt") @ColumnInfo(name = "registered_at") val registeredAt: Long,
    @Json(name = "_rank") @ColumnInfo(name = "rank") val _rank: Double,
    @Json(name = "viewCount") @ColumnInfo(name = "view_count") val viewCount: Int,
    @Json(name = "reputation") @ColumnInfo(name = "reputation") val reputation: Int,
    @Json(name = "additionalLanguages") @ColumnInfo(name = "other_langs") val _additionalLanguages: List<String>?,
    @Json(name = "mostRelatedTags") @ColumnInfo(name = "most_rl_tags") val mostRelatedTags: Map<String, Int>?,
    @Json(name = "focusCrops") @ColumnInfo(name = "focus_crops") val _focusCrops: List<String>?,
    @Json(name = "adminArea") @ColumnInfo(name = "adminArea") val _adminArea: String?,
    @Json(name = "latitude") @ColumnInfo(name = "lat") val latitude: Double,
    @Json(name = "longitude") @ColumnInfo(name = "lon") val longitude: Double,
    @Json(name = "syncedAt") @ColumnInfo(name = "synced") val syncedAt: Long
) {
    // Getters marked @get:Ignore are not stored as columns. A null raw value becomes an empty
    // string here, so callers cannot tell a missing value from an empty one.
    @get:Ignore val name: String get() = _name ?: ""
    @get:Ignore val description: String get() = _description ?: ""
    @get:Ignore val country: String get() = _country ?: ""
    @get:Ignore val language: String get() = _language ?: ""
    @get:Ignore val appVersion: String get() = _appVersion ?: ""
    // Rank is floored at 1.0: a raw 0.4 or exactly 1.0 reads as 1.0, while 2.5 stays 2.5. The raw
    // value comes from the JSON key "_rank".
    @get:Ignore val rank: Double get() = if (_rank > 1) _rank else 1.0
    @get:Ignore val adminArea: String get() = _adminArea ?: ""
    @get:Ignore val type: String get() = _type ?: ""
    // Null lists become empty lists, so callers can iterate without null checks.
    @get:Ignore val focusCrops: List<String> get() = _focusCrops ?: emptyList()
    @get:Ignore val additionalLanguages: List<String> get() = _additionalLanguages ?: emptyList()
}
