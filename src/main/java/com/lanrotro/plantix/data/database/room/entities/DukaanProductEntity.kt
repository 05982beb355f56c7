/*
 * Holds one shop product record: identity, names, category, company, sync time, crop ids and
 * likes, plus optional category-specific details such as pesticide or fertilizer subcategory,
 * nutrient amounts and a duration range. Only the constructor properties take part in the
 * generated equals, hashCode, copy and toString.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.dukaan.DukaanFertilizerSubCategory
import com.lanrotro.plantix.domain.dukaan.DukaanPesticideSubCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductBreedingType
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductControlMethod
import com.lanrotro.plantix.domain.dukaan.DukaanProductFormulation
import com.lanrotro.plantix.domain.dukaan.DukaanProductModeOfAction
import com.lanrotro.plantix.domain.dukaan.DukaanProductSpectrum
import com.lanrotro.plantix.domain.dukaan.DukaanProductTimeOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductWayOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductWeed

/**
 * The var properties take part in equals and hashCode, so changing one while the object is a key
 * in a hash-based map or set breaks lookups. pathogenIds defaults to an empty list, while the
 * other optional fields default to null.
 */
data class DukaanProductEntity(
    val id: String,
    val name: String,
    val localizedName: String?,
    val localizedNameIso: String,
    val propertyMap: Map<String, String>?,
    val category: DukaanProductCategory,
    val imageUrl: String?,
    val imageThumbnailUrl: String?,
    val companyName: String,
    val companyImageURL: String?,
    val syncedAt: Long,
    val cropIds: List<String>,
    val isQualityChecked: Boolean,
    val likeCount: Int,
    val compoundName: String? = null,
    val plantProtectionProductId: String? = null,
    var pesticideSubCategory: DukaanPesticideSubCategory? = null,
    var fertilizerSubCategory: DukaanFertilizerSubCategory? = null,
    var spectrum: DukaanProductSpectrum? = null,
    var controlMethod: DukaanProductControlMethod? = null,
    var waysOfApplication: List<DukaanProductWayOfApplication>? = null,
    var modeOfAction: DukaanProductModeOfAction? = null,
    var pathogenIds: List<Int>? = emptyList(),
    var timeOfApplication: DukaanProductTimeOfApplication? = null,
    var weed: DukaanProductWeed? = null,
    var formulation: DukaanProductFormulation? = null,
    var nitrogen: Double? = null,
    var phosphorus: Double? = null,
    var potassium: Double? = null,
    var breedingType: DukaanProductBreedingType? = null,
    var minDurationDays: Int? = null,
    var maxDurationDays: Int? = null,
    val isLeadProduct: Boolean,
) {
    /**
     * Declared in the body, so equals ignores it and copy() resets it to null; only code in the
     * same module may set it.
     */
    var companyNameAlternative: String? = null
        internal set

    /**
     * Same rule here: copy() resets this to false.
     */
    var isPlantixPick: Boolean = false
        internal set
}
