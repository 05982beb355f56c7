/*
 * Data access for the fertilizer use cases: schemes matching a crop, country and N-P-K values,
 * single schemes by id, and a stored per-crop selected combination, which GetNpkCombinationUseCase
 * treats as absent when null.
 */
package com.lanrotro.plantix.domain.fertilizer

import com.lanrotro.plantix.domain.Resource

interface FertilizerRepository {
    suspend fun getFertilizationSchemes(
            cropKey: String,
            countryCode: String,
            nitrogenValue: Int,
            phosphorusValue: Int,
            potassiumValue: Int
    ): Resource<List<FertilizationScheme>>

    suspend fun getFertilizationScheme(schemeId: Int): FertilizationScheme?

    suspend fun getSelectedNpkCombination(cropKey: String): NpkCombination?

    suspend fun setSelectedNpkCombination(
            cropKey: String,
            nitrogen: Int,
            phosphorus: Int,
            potassium: Int
    )
}
