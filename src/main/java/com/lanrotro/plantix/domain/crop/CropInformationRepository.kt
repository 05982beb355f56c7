/*
 * Suspending source of crop details and NPK combinations, fetched per language code, plus plot
 * sizes stored by string key.
 */
package com.lanrotro.plantix.domain.crop

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.fertilizer.NpkCombination

interface CropInformationRepository {
    suspend fun getCropDetails(crop: Crop, language: String): Resource<CropDetails>
    suspend fun getCropNpkCombination(crop: Crop, language: String): Resource<NpkCombination?>
    suspend fun getPlotSize(key: String): Double?
    suspend fun setPlotSize(key: String, value: Double)
}
