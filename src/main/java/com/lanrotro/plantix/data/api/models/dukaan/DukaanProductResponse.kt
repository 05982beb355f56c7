/*
 * Describes a product as received in JSON, with each @Json name giving the wire key for its
 * property, and marks it for Moshi's generated adapter. Non-null properties without defaults must
 * be present in the input. Properties with defaults take that value when their key is absent.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanProductResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "localized_name") val localizedName: String?,
    @Json(name = "description") val propertyMap: Map<String, String>?,
    @Json(name = "category") val category: String,
    @Json(name = "company") val company: DukaanProductCompany,
    @Json(name = "fullsize_image_url") val imageUrlFull: String?,
    @Json(name = "thumbnail_image_url") val imageUrlThumbnail: String?,
    @Json(name = "peat_crop_ids") val cropIds: List<String>,
    @Json(name = "category_extension") val categoryExtension: DukaanProductCategoryExtension? = null,
    @Json(name = "compound") val compound: DukaanProductCompound? = null,
    @Json(name = "videos") val videos: List<DukaanProductVideo>? = emptyList(),
    @Json(name = "is_quality_checked_by_plantix") val isQualityChecked: Boolean,
    @Json(name = "likes_count") val likesCount: Int,
    @Json(name = "liked_by_me") val likedByMe: Boolean = false,
    @Json(name = "is_featured") val isPlantixPick: Boolean = false,
    @Json(name = "is_lead") val isLeadProduct: Boolean = false
)
