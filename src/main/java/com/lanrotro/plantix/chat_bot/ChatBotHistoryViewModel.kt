/*
 * Builds the chat bot history list for the UI by joining loaded conversation summaries with the id
 * of a chat started in this session. Each load runs in one cancellable job that emits Loading and
 * then the use case result. The combined flow turns every state into loading, error, empty or
 * topic items and exposes them as LiveData.
 */
package com.lanrotro.plantix.chat_bot

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryEmptyItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryLoadingItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryTopicItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.chatbot.ChatBotConversationSummary
import com.lanrotro.plantix.domain.chatbot.usecase.GetChatBotConversationsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class ChatBotHistoryViewModel @Inject constructor(
    private val getChatBotConversations: GetChatBotConversationsUseCase,
) : ViewModel() {
    /**
     * Holds the latest load; each new load cancels it before launching another.
     */
    private var loadHistoryJob: Job? = null
    /**
     * Starts null, so no summary is hidden until onNewChatSession supplies an id.
     */
    private val newSessionChatIdState = MutableStateFlow<String?>(null)
    private val conversationSummariesState = MutableStateFlow<Resource<List<ChatBotConversationSummary>>>(Loading())

    /**
     * Both sources are StateFlows with initial values, so combine emits at once, and the first
     * list is the single loading item.
     */
    internal val history: LiveData<List<ChatBotHistoryItem>> = conversationSummariesState.combine(newSessionChatIdState) { summariesRes, newSessionChatId ->
        summariesRes.mapHistoryResource(newSessionChatId)
    }.asLiveData(viewModelScope.coroutineContext)


    init {
        loadConversations()
    }

    internal fun retry() {
        loadConversations()
    }

    /**
     * A StateFlow skips a value equal to its current one, so passing the same id twice does not
     * rebuild the list.
     */
    internal fun onNewChatSession(sessionId: String?) {
        viewModelScope.launch {
            newSessionChatIdState.emit(sessionId)
        }
    }

    fun loadConversations() {
        loadHistoryJob?.cancel()
        loadHistoryJob = viewModelScope.launch {
            // Loading is emitted first so that a retry after a failure shows the loading item
            // again.
            conversationSummariesState.emit(Loading())
            conversationSummariesState.emit(getChatBotConversations())
        }
    }

    private fun Resource<List<ChatBotConversationSummary>>.mapHistoryResource(
        newChatSessionId: String?
    ): List<ChatBotHistoryItem> {
        return when (this) {
            is Loading -> listOf(ChatBotHistoryLoadingItem)
            is Failure -> listOf(ChatBotHistoryErrorItem(failureType))
            is Success -> {
                // The emptiness check runs after filtering, so a list holding only the new
                // session's chat yields the empty item.
                val topics = data.filterNot { it.chatId == newChatSessionId }
                if (topics.isNotEmpty()) {
                    // For example, summaries with chat ids a and b and a new session id of b give
                    // one topic item, for a.
                    topics
                        .map {
                            ChatBotHistoryTopicItem(
                                id = it.chatId,
                                topicName = it.description,
                                chatDate = it.date
                            )
                        }
                } else {
                    listOf(ChatBotHistoryEmptyItem)
                }
            }
        }
    }
}
