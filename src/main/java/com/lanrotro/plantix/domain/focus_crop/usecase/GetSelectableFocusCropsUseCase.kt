package com.lanrotro.plantix.domain.focus_crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import javax.inject.Inject

/**
 * The crops a user can choose as focus crops: every crop but the catch-all ones.
 */
class GetSelectableFocusCropsUseCase @Inject constructor() {
    suspend operator fun invoke(): List<Crop> =
        Crop.entries.filter { it != Crop.ADDITIONAL && it != Crop.ORNAMENTAL }
}
