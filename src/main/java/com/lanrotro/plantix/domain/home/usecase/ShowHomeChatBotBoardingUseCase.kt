package com.lanrotro.plantix.domain.home.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * The home screen introduces the chat bot until that introduction has been shown.
 */
class ShowHomeChatBotBoardingUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(): Boolean = !appSettings.isHomeChatBotBoardingShown
}
