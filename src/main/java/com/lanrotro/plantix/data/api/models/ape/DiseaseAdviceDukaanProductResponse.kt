/*
 * Moshi model of a shop product whose JSON names the Json annotations map to Kotlin names. Fields
 * without a default, such as product_id or compound, must be present and non-null, or Moshi's
 * generated adapter throws JsonDataException. When missing, the liked, featured and lead flags
 * default to false and the alternative company name to null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiseaseAdviceDukaanProductResponse(
    @Json(name = "product_id") val id: String,
    @Json(name = "product_name") val name: String,
    @Json(name = "product_company_name") val companyName: String,
    @Json(name = "product_company_alternative_name") val alternativeCompanyName: String? = null,
    @Json(name = "product_category") val categoryKey: String,
    @Json(name = "product_image") val imageUrl: String,
    @Json(name = "compound") val plantProtectionProduct: PlantProtectionProductResponse,
    @Json(name = "product_is_quality_checked_by_plantix") val isQualityChecked: Boolean,
    @Json(name = "product_likes_count") val likesCount: Int,
    @Json(name = "product_liked_by_me") val likedByMe: Boolean = false,
    @Json(name = "product_is_featured") val isPlantixPick: Boolean = false,
    @Json(name = "product_is_lead") val isLeadProduct: Boolean = false,
)
