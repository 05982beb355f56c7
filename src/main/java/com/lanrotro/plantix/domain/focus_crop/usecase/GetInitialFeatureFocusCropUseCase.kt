package com.lanrotro.plantix.domain.focus_crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The crop a feature starts with: the user's first focus crop, else the first selectable crop.
 */
class GetInitialFeatureFocusCropUseCase @Inject constructor(
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val getSelectableFocusCrops: GetSelectableFocusCropsUseCase,
) {
    suspend operator fun invoke(): Crop =
        getUserFocusCrops().first().firstOrNull()?.crop ?: getSelectableFocusCrops().first()
}
