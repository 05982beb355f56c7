/*
 * Decides whether the chat bot is available. The user's country setting must equal exactly "IN",
 * and the remote config flag must be true.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

class IsChatBotEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val userSettingsRepository: UserSettingsRepository
) {
    operator fun invoke(): Boolean {
        val shouldEnabledForLanguage = "IN" == userSettingsRepository.country

        // Because of the short-circuit, the remote config flag is only read when the country
        // matches.
        return shouldEnabledForLanguage && remoteConfigValue.getBoolean(
            KEY_CHAT_BOT_ENABLED
        )
    }

    companion object {
        const val KEY_CHAT_BOT_ENABLED = "chat_bot_enabled"
    }
}
