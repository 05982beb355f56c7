/*
 * All state lives in plain fields: messages, lastItem, chatId, the TTS result and the speaking id.
 * Each change to them ends in show, which rebuilds the items list from them. init launches the TTS
 * setup and the chat start in separate coroutines on viewModelScope, so show can run before either
 * result arrives. startChat and sendMessage mark sending, show a generating row and call a suspend
 * use case. They then pass the Resource to onAnswer, which stores the returned chatId for the
 * following messages.
 */
package com.lanrotro.plantix.chat_bot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationAnswerItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationDeeplinkItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationExperimentalItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationGenerateOutputItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationInputSendErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationOpenHistoryItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationUserMessageItem
import com.lanrotro.plantix.chat_bot.model.ChatBotFullChatErrorItem
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import com.lanrotro.plantix.domain.chatbot.usecase.GetChatBotFeedbackPercentageUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.IsChatBotDisclaimerSeenUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.IsSupportedChatBotDeeplinkUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.SendChatBotMessageUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.SetChatBotDisclaimerSeenUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.StartChatBotConversationUseCase
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts.LanguageInstallRequired
import com.lanrotro.plantix.tts.TextToSpeechControl
import com.lanrotro.plantix.tts.TextToSpeechSetupResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * One chat: the first message starts it (a diagnosis' chat starts with the chat bot's health check,
 * a past chat opens with its messages), each message is answered by the chat bot with its links into
 * the app; an answer can be read aloud; a message that could not be sent is marked and can be sent again.
 */
@HiltViewModel
class ChatBotConversationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sendChatBotMessage: SendChatBotMessageUseCase,
    private val getChatBotFeedbackPercentage: GetChatBotFeedbackPercentageUseCase,
    private val appSettings: AppSettings,
    private val isChatBotDisclaimerSeen: IsChatBotDisclaimerSeenUseCase,
    private val setChatBotDisclaimerSeen: SetChatBotDisclaimerSeenUseCase,
    private val isSupportedChatBotDeeplink: IsSupportedChatBotDeeplinkUseCase,
    private val localizedResourcesProvider: LocalizedResourcesProvider,
    private val textToSpeechControl: TextToSpeechControl,
    private val userSettingsRepository: UserSettingsRepository,
    private val chatBotRepository: ChatBotRepository,
    private val startChatBotConversation: StartChatBotConversationUseCase,
) : ViewModel() {

    /**
     * The navigation graph's start arguments land in the saved state, under the key the activity
     * uses.
     */
    val arguments: ChatBotArguments = savedStateHandle.get<ChatBotArguments>(KEY_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")

    /**
     * Stays null until a past chat opens successfully or the first answer arrives. Before that,
     * sendMessage sends with a null chatId.
     */
    internal var chatId: String? = null
        private set
    /**
     * Every row added to messages takes the next value, whether user message, answer or link. For
     * example, message 1, then its answer 2 and two links 3 and 4.
     */
    private var lastMessageId = 0
    private val messages = mutableListOf<ChatBotConversationItem>()
    /** The row below the messages: the answer being generated, a send error or the chat's load error. */
    private var lastItem: ChatBotConversationItem? = null
    private var ttsSetupResult: TextToSpeechSetupResult? = null
    /**
     * At most one answer is being read aloud at a time. This holds its id, or null.
     */
    private var speakingMessageId: Int? = null

    private val _items = MutableLiveData<List<ChatBotConversationItem>>(emptyList())
    internal val items: LiveData<List<ChatBotConversationItem>> = _items
    private val _suggestedAnswers = MutableLiveData<List<String>>(emptyList())
    internal val suggestedAnswers: LiveData<List<String>> = _suggestedAnswers
    private val _isSending = MutableLiveData(false)
    internal val isSending: LiveData<Boolean> = _isSending

    /**
     * Asks the use case on every read instead of caching the value.
     */
    internal val isDisclaimerSeen: Boolean get() = isChatBotDisclaimerSeen()
    /**
     * False while setupTts has not finished yet, because ttsSetupResult is still null.
     */
    internal val isTtsLanguageInstallRequired: Boolean get() = ttsSetupResult == LanguageInstallRequired

    init {
        setupTts()
        startChat()
    }

    internal fun onDisclaimerSeen() = setChatBotDisclaimerSeen(true)

    /** Opens the past chat with its messages, or starts the diagnosed image's health check; again after a failure. */
    internal fun startChat() {
        val arguments = arguments
        val imageId = (arguments as? ChatBotArguments.StartChat)?.imageId
        // A new chat without an image shows only the fixed rows and waits for the user's first
        // message.
        if (arguments !is ChatBotArguments.OpenChat && imageId == null) return show()
        _isSending.value = true
        lastItem = ChatBotConversationGenerateOutputItem
        show()
        viewModelScope.launch {
            if (arguments is ChatBotArguments.OpenChat) {
                when (val chat = chatBotRepository.getConversation(arguments.chatId)) {
                    is Success -> {
                        // chatId is set only on success. After a failure it stays null, and the
                        // error row's retry calls startChat again.
                        chatId = arguments.chatId
                        lastItem = null
                        // Stored messages are rebuilt in order with fresh ids. Answers also get
                        // their link rows through addAnswer.
                        chat.data.messages.forEach { message ->
                            if (message.isAnswer) addAnswer(message.message, message.deeplinks)
                            else messages += ChatBotConversationUserMessageItem(++lastMessageId, message.message)
                        }
                    }
                    is Failure -> lastItem = ChatBotFullChatErrorItem(chat.failureType)
                    else -> Unit
                }
                show()
            } else {
                val answer = startChatBotConversation(imageId)
                // Shows the error row here. onAnswer then returns at once, because the answer is
                // not a Success.
                if (answer is Failure) {
                    lastItem = ChatBotFullChatErrorItem(answer.failureType)
                    show()
                }
                onAnswer(answer)
            }
            // Reset after both branches, so the input is released on failure too.
            _isSending.value = false
        }
    }

    internal fun sendMessage(message: String) {
        val messageId = ++lastMessageId
        messages += ChatBotConversationUserMessageItem(messageId, message)
        // Old suggestions disappear as soon as a message goes out. New ones arrive only with a
        // successful answer.
        _suggestedAnswers.value = emptyList()
        _isSending.value = true
        lastItem = ChatBotConversationGenerateOutputItem
        show()
        viewModelScope.launch {
            val answer = sendChatBotMessage(chatId, message)
            if (answer is Failure) {
                // Replaces the message added above with a copy that keeps its id and text and is
                // flagged as failed. The error row carries that id so retry can find it.
                messages[messages.lastIndex] = ChatBotConversationUserMessageItem(messageId, message, isSendFailed = true)
                lastItem = ChatBotConversationInputSendErrorItem(messageId, answer.failureType)
                show()
            }
            onAnswer(answer)
            _isSending.value = false
        }
    }

    private suspend fun onAnswer(answer: Resource<ChatBotAnswer>) {
        if (answer !is Success) return
        // Of the chats started, the share the remote config gives is asked about on the home screen.
        if (chatId == null && Random.nextInt(100) < getChatBotFeedbackPercentage()) {
            appSettings.pendingChatBotFeedbackChatId = answer.data.chatId
        }
        chatId = answer.data.chatId
        addAnswer(answer.data.message, answer.data.deeplinks)
        lastItem = null
        show()
        // Set after show, replacing the suggestions that sendMessage cleared.
        _suggestedAnswers.value = answer.data.suggestedAnswers
    }

    /** The answer and, below it, a row for each of its links that the chat bot can show. */
    private fun addAnswer(text: String, deeplinks: List<Deeplink>) {
        // Stored with a null TTS state. show fills in the current state on each rebuild, so stored
        // items never hold a stale one.
        messages += ChatBotConversationAnswerItem(++lastMessageId, text, ttsSetupResult = null)
        val title = localizedResourcesProvider.getLocalizedResources().getString(R.string.chat_bot_deeplink_deeplink_title)
        // The title is read once and shared by all link rows. Unsupported links are dropped
        // without using an id.
        deeplinks.filter { isSupportedChatBotDeeplink(it) }.forEach { messages += ChatBotConversationDeeplinkItem(++lastMessageId, title, it) }
    }

    /** Sends the message that failed again, in its place at the end of the chat. */
    internal fun retry(messageId: Int) {
        // Searches only user messages; an unknown id does nothing.
        val failed = messages.filterIsInstance<ChatBotConversationUserMessageItem>().firstOrNull { it.messageId == messageId } ?: return
        // Removed and sent again, so the message moves to the end with a new id.
        messages.remove(failed)
        sendMessage(failed.text)
    }

    internal fun setupTts() {
        viewModelScope.launch {
            // Runs from init and again from the install dialog's callback. Each result replaces
            // the last, and show refreshes the answers' read-aloud state.
            ttsSetupResult = textToSpeechControl.setupTts(userSettingsRepository.getLanguage())
            show()
        }
    }

    /** Reads the answer aloud, or stops it if it is being read. */
    internal fun playTts(messageId: Int) {
        val answer = messages.filterIsInstance<ChatBotConversationAnswerItem>().firstOrNull { it.messageId == messageId } ?: return
        // Stops any current speech first, whichever answer it belongs to.
        textToSpeechControl.stopSpeak()
        // Tapping the answer being read toggles it off, and tapping another switches to it. For
        // example, while 4 is speaking, tapping 4 sets null and starts nothing, and tapping 6
        // starts 6.
        val wasSpeaking = speakingMessageId == messageId
        speakingMessageId = if (wasSpeaking) null else messageId
        show()
        if (wasSpeaking) return
        viewModelScope.launch {
            textToSpeechControl.startSpeak(listOf(answer.text))
            // startSpeak suspends while speaking. The id is cleared only if it still matches, so
            // when a stopped reading's call returns it does not wipe a newer tap's id.
            if (speakingMessageId == messageId) {
                speakingMessageId = null
                show()
            }
        }
    }

    /** The experimental notice and the way to the past chats, then the messages with the answers' read-aloud state. */
    private fun show() {
        // The experimental row and the history row always lead and lastItem comes last. Answers
        // are copied with the current TTS and speaking state.
        _items.value = listOf(ChatBotConversationExperimentalItem, ChatBotConversationOpenHistoryItem) +
            messages.map {
                if (it is ChatBotConversationAnswerItem) it.copy(ttsSetupResult = ttsSetupResult, isTtsSpeaking = it.messageId == speakingMessageId)
                else it
            } + listOfNotNull(lastItem)
    }

    override fun onCleared() {
        // Releases the text-to-speech resources when the view model goes away.
        textToSpeechControl.tearDown()
    }

    companion object {
        const val KEY_ARGUMENTS = "chat_bot_arguments"
    }
}
