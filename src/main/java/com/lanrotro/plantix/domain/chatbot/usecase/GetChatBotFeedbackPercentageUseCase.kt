/*
 * Reads the chat bot feedback percentage from remote config on the given dispatcher and keeps it
 * within 0 to 100. A value outside that range is logged as an error through Timber and replaced by
 * a default of 10.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetChatBotFeedbackPercentageUseCase(
    private val remoteConfigValue: RemoteConfigValue,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Lets dependency injection build the use case with Dispatchers.Default, while the primary
     * constructor still accepts another dispatcher.
     */
    @Inject
    constructor(remoteConfigValue: RemoteConfigValue) : this(remoteConfigValue, Dispatchers.Default)

    suspend operator fun invoke(): Long = withContext(dispatcher) {
        val percentage = remoteConfigValue.getLong(KEY_CHAT_BOT_FEEDBACK_PERCENTAGE)
        // Both bounds are inclusive: 0 and 100 pass through, while -1 or 101 fall back to 10.
        if ((percentage < 0) || (percentage > 100)) {
            Timber.e(
                IllegalArgumentException("Invalid percentage value provided, value is $percentage")
            )
            return@withContext DEFAULT_CHAT_BOT_FEEDBACK_PERCENTAGE
        }
        return@withContext percentage
    }

    companion object {
        const val KEY_CHAT_BOT_FEEDBACK_PERCENTAGE = "chat_bot_feedback_percentage"
        private const val DEFAULT_CHAT_BOT_FEEDBACK_PERCENTAGE = 10L
    }
}
