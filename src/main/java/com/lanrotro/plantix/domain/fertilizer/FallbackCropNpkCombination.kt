package com.lanrotro.plantix.domain.fertilizer

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Fixed NPK combinations of the crops that have one, for when the crop's own combination is empty
 * (the values that the older NPK calculator fell back to).
 */
object FallbackCropNpkCombination {

    private val COMBINATIONS = mapOf(
        Crop.APPLE to listOf(4, 2, 4),
        Crop.BANANA to listOf(2, 1, 3),
        Crop.MANGO to listOf(2, 1, 1),
        Crop.CITRUS to listOf(6, 3, 6),
        Crop.GRAPE to listOf(8, 8, 7),
        Crop.PAPAYA to listOf(2, 2, 2),
        Crop.POMEGRANATE to listOf(5, 1, 1),
    ).mapKeys { it.key.key }

    /**
     * Null for a crop without a fixed combination.
     */
    fun getForCrop(cropKey: String): NpkCombination? =
        COMBINATIONS[cropKey]?.let { FertilizerNpkCombination.createCombination(it[0], it[1], it[2]) }
}
