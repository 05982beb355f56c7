/*
 * Reads from the shop settings whether the first-use tooltip of the product like button has been
 * shown.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanSettings
import javax.inject.Inject

class IsDukaanProductLikeInitialBoardingTooltipShownUseCase @Inject constructor(
    private val dukaanSettings: DukaanSettings,
) {
    operator fun invoke(): Boolean = dukaanSettings.isDukaanProductLikeButtonInitialBoardingTooltipShown
}
