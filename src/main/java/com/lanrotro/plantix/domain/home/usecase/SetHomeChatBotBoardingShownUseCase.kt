/*
 * Records whether the home chat bot boarding was shown; ShowHomeChatBotBoardingUseCase shows it
 * while the flag is false.
 */
package com.lanrotro.plantix.domain.home.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class SetHomeChatBotBoardingShownUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(shown: Boolean) {
        appSettings.isHomeChatBotBoardingShown = shown
    }
}
