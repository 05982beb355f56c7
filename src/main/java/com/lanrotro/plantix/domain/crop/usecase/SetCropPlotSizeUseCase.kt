/*
 * Stores a crop's plot size, in hectares, through the crop information repository, where
 * GetCropPlotSizeUseCase reads it.
 */
package com.lanrotro.plantix.domain.crop.usecase

import com.lanrotro.plantix.domain.crop.CropInformationRepository
import javax.inject.Inject

class SetCropPlotSizeUseCase @Inject constructor(
    private val repository: CropInformationRepository,
) {
    suspend operator fun invoke(cropKey: String, plotSizeInHectare: Double) = repository.setPlotSize(cropKey, plotSizeInHectare)
}
