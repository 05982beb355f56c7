/*
 * Stores whether the Dukaan product like button boarding was shown, writing the given flag to
 * DukaanSettings.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanSettings
import javax.inject.Inject

class SetDukaanProductLikeBoardingShownUseCase @Inject constructor(
    private val dukaanSettings: DukaanSettings,
) {
    operator fun invoke(value: Boolean) {
        dukaanSettings.isDukaanProductLikeButtonBoardingShown = value
    }
}
