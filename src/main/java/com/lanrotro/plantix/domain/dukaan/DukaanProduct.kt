/*
 * Describes a shop product with its catalogue details, category, typed properties, the user's like
 * state and like count, and a sync timestamp.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProduct {
    val id: String
    val name: String
    val localizedName: String?
    val companyName: String
    val companyNameAlternative: String?
    val imageUrl: String?
    val imageThumbnailUrl: String?
    val compoundName: String?
    val category: DukaanProductCategory
    val plantProtectionProductId: String?
    val isPlantixPick: Boolean
    val isLeadProduct: Boolean
    val properties: List<DukaanProductProperty>

    val isLiked: Boolean

    val likeCount: Int

    val syncedAt: Long
}
