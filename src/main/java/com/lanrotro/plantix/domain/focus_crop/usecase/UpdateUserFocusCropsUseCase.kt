package com.lanrotro.plantix.domain.focus_crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import javax.inject.Inject

/**
 * Stores the crops the user chose as focus crops; the first of them becomes the selected one.
 */
class UpdateUserFocusCropsUseCase @Inject constructor(
    private val focusCropRepository: FocusCropRepository,
) {
    suspend operator fun invoke(crops: List<Crop>) {
        focusCropRepository.updateFocusCrops(
            focusCrops = crops,
            userCrops = crops,
            selectedFocusCrop = crops.firstOrNull()
        )
    }
}
