package com.lanrotro.plantix.domain.focus_crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import javax.inject.Inject

/**
 * Adds a crop to the user's focus crops and makes it the selected one.
 */
class AddUserFocusCropUseCase @Inject constructor(
    private val focusCropRepository: FocusCropRepository,
) {
    suspend operator fun invoke(crop: Crop) {
        val crops = focusCropRepository.getFocusCrops().map { it.crop } + crop
        focusCropRepository.updateFocusCrops(
            focusCrops = crops,
            userCrops = crops,
            selectedFocusCrop = crop
        )
    }
}
