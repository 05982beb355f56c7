/*
 * Builds the RecyclerView adapter delegates for a chat bot history list of ChatBotHistoryItem: an
 * empty state, an error state, a topic row and a loading row. Each factory inflates its view
 * binding and sets click listeners once per view holder, then fills views in a bind block each
 * time an item is shown. Clicks go out through the callbacks passed in, as the empty action, the
 * error's failure type or the topic id.
 */
package com.lanrotro.plantix.chat_bot.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotHistoryEmptyBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotHistoryErrorBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotHistoryItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotHistoryLoadingBinding
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryEmptyItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryLoadingItem
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryTopicItem
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.FailureType

object ChatBotHistoryItemsDelegate {

    internal fun createEmptyItemDelegate(
        onEmptyButtonClicked: () -> Unit
    ): AdapterDelegate<List<ChatBotHistoryItem>> {
        // The first type argument selects which list elements this delegate handles, and inflating
        // with attachToParent false leaves attaching the view to the RecyclerView.
        return adapterDelegateViewBinding<ChatBotHistoryEmptyItem, ChatBotHistoryItem, ChatBotHistoryEmptyBinding>(
            { layoutInflater, parent -> ChatBotHistoryEmptyBinding.inflate(layoutInflater, parent, false) }
        ) {
            // With no bind block, this listener is set only once per view holder and passes no
            // item data.
            binding.emptyButton.setOnClickListener {
                onEmptyButtonClicked()
            }
        }
    }

    internal fun createErrorItemDelegate(
        onErrorButtonClicked: (failureType: FailureType) -> Unit
    ): AdapterDelegate<List<ChatBotHistoryItem>> {
        return adapterDelegateViewBinding<ChatBotHistoryErrorItem, ChatBotHistoryItem, ChatBotHistoryErrorBinding>(
            { layoutInflater, parent -> ChatBotHistoryErrorBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The listener is set once per holder but reads item at click time, so a recycled
            // holder reports the failure of the item it currently shows.
            binding.errorContainer.setOnButtonClicked {
                onErrorButtonClicked(item.failureType)
            }
            bind {
                binding.errorContainer.bindError(item.failureType)
            }
        }
    }

    internal fun createHistoryItemDelegate(onItemClicked: (id: String) -> Unit): AdapterDelegate<List<ChatBotHistoryItem>> {
        return adapterDelegateViewBinding<ChatBotHistoryTopicItem, ChatBotHistoryItem, ChatBotHistoryItemBinding>(
            { layoutInflater, parent -> ChatBotHistoryItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setOnClickListener {
                // Like the error listener, this reads the id of whichever topic is currently
                // bound.
                onItemClicked(item.id)
            }

            bind {
                binding.historyChatName.text = item.topicName
                // A null chatDate sets the text to null, which clears any date left from a
                // recycled row.
                binding.historyChatDate.text = item.chatDate?.let {
                    DateHelper.getFormattedRelativeDateTime(context, it)
                }
            }
        }
    }

    internal fun createLoadingItemDelegate(): AdapterDelegate<List<ChatBotHistoryItem>> {
        return adapterDelegateViewBinding<ChatBotHistoryLoadingItem, ChatBotHistoryItem, ChatBotHistoryLoadingBinding>(
            { layoutInflater, parent -> ChatBotHistoryLoadingBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Loading item has no data to bind.
        }
    }

}
