package com.lanrotro.plantix.chat_bot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationAnswerItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationGenerateOutputItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationInputSendErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationUserMessageItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.chatbot.usecase.GetChatBotFeedbackPercentageUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.SendChatBotMessageUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * One chat: the first message starts it, each message is answered by the chat bot; a message that
 * could not be sent is marked and can be sent again.
 */
@HiltViewModel
class ChatBotConversationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sendChatBotMessage: SendChatBotMessageUseCase,
    private val getChatBotFeedbackPercentage: GetChatBotFeedbackPercentageUseCase,
    private val appSettings: AppSettings,
) : ViewModel() {

    val arguments: ChatBotArguments = savedStateHandle.get<ChatBotArguments>(KEY_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")

    private var chatId: String? = null
    private var lastMessageId = 0
    private val messages = mutableListOf<ChatBotConversationItem>()

    private val _items = MutableLiveData<List<ChatBotConversationItem>>(emptyList())
    internal val items: LiveData<List<ChatBotConversationItem>> = _items
    private val _suggestedAnswers = MutableLiveData<List<String>>(emptyList())
    internal val suggestedAnswers: LiveData<List<String>> = _suggestedAnswers
    private val _isSending = MutableLiveData(false)
    internal val isSending: LiveData<Boolean> = _isSending

    internal fun sendMessage(message: String) {
        val messageId = ++lastMessageId
        messages += ChatBotConversationUserMessageItem(messageId, message)
        _suggestedAnswers.value = emptyList()
        _isSending.value = true
        _items.value = messages + ChatBotConversationGenerateOutputItem
        viewModelScope.launch {
            when (val answer = sendChatBotMessage(chatId, message)) {
                is Success -> {
                    // Of the chats started, the share the remote config gives is asked about on the home screen.
                    if (chatId == null && Random.nextInt(100) < getChatBotFeedbackPercentage()) {
                        appSettings.pendingChatBotFeedbackChatId = answer.data.chatId
                    }
                    chatId = answer.data.chatId
                    messages += ChatBotConversationAnswerItem(++lastMessageId, answer.data.message, ttsSetupResult = null)
                    _items.value = messages.toList()
                    _suggestedAnswers.value = answer.data.suggestedAnswers
                }
                is Failure -> {
                    messages[messages.lastIndex] = ChatBotConversationUserMessageItem(messageId, message, isSendFailed = true)
                    _items.value = messages + ChatBotConversationInputSendErrorItem(messageId, answer.failureType)
                }
                else -> Unit
            }
            _isSending.value = false
        }
    }

    /** Sends the message that failed again, in its place at the end of the chat. */
    internal fun retry(messageId: Int) {
        val failed = messages.filterIsInstance<ChatBotConversationUserMessageItem>().firstOrNull { it.messageId == messageId } ?: return
        messages.remove(failed)
        sendMessage(failed.text)
    }

    companion object {
        const val KEY_ARGUMENTS = "chat_bot_arguments"
    }
}
