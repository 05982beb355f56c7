package com.lanrotro.plantix.domain.chatbot.usecase

import javax.inject.Inject

/**
 * The chat bot is offered on a diagnosis result wherever the chat bot is enabled.
 */
class CanShowDiagnosisChatBotUseCase @Inject constructor(
    private val isChatBotEnabled: IsChatBotEnabledUseCase,
) {
    suspend operator fun invoke(imageId: String): Boolean = isChatBotEnabled()
}
