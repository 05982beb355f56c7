/*
 * A row holding a field's nutrient figures: an optional crop state, an optional tree count, the
 * area size with its unit, and the per-hectare amounts nKgPerHa, pKgPerHa and kKgPerHa, which each
 * default to 0. Identity is decided by type alone, and content by a comparison of every property.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit

/**
 * treeCount is declared var, so it can change after construction. It is a constructor property, so
 * that change also alters equals, hashCode and the isSameContent result.
 */
data class FieldDetailsNutrientsItem(
    val cropState: UserField.FieldCropState? = null,
    var treeCount: Int? = null,
    val areaSize: Double,
    val areaUnit: AreaUnit,
    val nKgPerHa: Int = 0,
    val pKgPerHa: Int = 0,
    val kKgPerHa: Int = 0
) : FieldDetailsItem {
    /**
     * Any two nutrients rows count as the same item. This keeps a single nutrients slot, and only
     * the content check tells updates apart.
     */
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsNutrientsItem
    }

    /**
     * Compares every field, including areaUnit.
     */
    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsNutrientsItem
                && otherItem.cropState == cropState
                && otherItem.treeCount == treeCount
                && otherItem.areaSize == areaSize
                && otherItem.areaUnit == areaUnit
                && otherItem.nKgPerHa == nKgPerHa
                && otherItem.pKgPerHa == pKgPerHa
                && otherItem.kKgPerHa == kKgPerHa
    }

    /**
     * Returns null for content changes.
     */
    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any>? {
        return null
    }
}
