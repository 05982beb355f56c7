/*
 * Backs the Home chat bot entry: whether the chat bot is enabled, whether its boarding should
 * show, marking boarding as shown, and a pending feedback request kept in app settings. The UI
 * reads pendingFeedbackChatId, clears it through setChatBotFeedbackShown, and hands the rating and
 * bottom sheet result to onChatBotFeedbackGiven for sending.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.chatbot.usecase.IsChatBotEnabledUseCase
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.SendChatBotFeedbackUseCase
import com.lanrotro.plantix.domain.home.usecase.SetHomeChatBotBoardingShownUseCase
import com.lanrotro.plantix.domain.home.usecase.ShowHomeChatBotBoardingUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HomeChatBotViewModel @Inject constructor(
    private val appSettings: AppSettings,
    private val sendFeedback: SendChatBotFeedbackUseCase,
    private val isChatBotEnabledUseCase: IsChatBotEnabledUseCase,
    private val showChatBotBoardingUseCase: ShowHomeChatBotBoardingUseCase,
    private val setChatBotBoardingShown: SetHomeChatBotBoardingShownUseCase,
) : ViewModel() {
    /**
     * Held in memory only, so it is false again in every new instance.
     */
    internal var isChatBotStartedInThisSession = false

    internal fun isChatBotEnabled(): Boolean {
        return isChatBotEnabledUseCase()
    }

    /**
     * A getter, so each read calls the use case again instead of caching the result.
     */
    internal val showChatBotBoarding: Boolean
        get() = showChatBotBoardingUseCase()

    internal fun setChatBotBoardingShown() {
        setChatBotBoardingShown.invoke(true)
    }

    internal val pendingFeedbackChatId: String?
        get() = appSettings.pendingChatBotFeedbackChatId

    internal fun setChatBotFeedbackShown() {
        appSettings.pendingChatBotFeedbackChatId = null
    }

    internal fun onChatBotFeedbackGiven(
        chatId: String, rating: FeedbackUserRating, feedbackResult: FeedbackBottomSheetResult
    ) {
        // Launched in viewModelScope, so sending is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            sendFeedback(chatId, rating, feedbackResult.selectedOptionKeys, feedbackResult.inputText)
        }
    }
}
