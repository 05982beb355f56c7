package com.lanrotro.plantix.chat_bot.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleAnswerItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleGenerateOutputBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleUserMessageItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotSendInputErrorBinding
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationAnswerItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationGenerateOutputItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationInputSendErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationUserMessageItem
import com.lanrotro.plantix.chat_bot.ui.ChatBubblePosition
import com.lanrotro.plantix.error_ui.FailureTypePresentation

/**
 * The rows of a chat, one delegate for each subtype of ChatBotConversationItem.
 */
object ChatBotConversationItemsDelegate {

    internal fun createUserMessageItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationUserMessageItem, ChatBotConversationItem, ChatBotBubbleUserMessageItemBinding>(
            { layoutInflater, parent -> ChatBotBubbleUserMessageItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                binding.root.bind(item.text, ChatBubblePosition.BOTTOM)
                binding.root.showErrorIcon = item.isSendFailed
            }
        }
    }

    internal fun createAnswerItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationAnswerItem, ChatBotConversationItem, ChatBotBubbleAnswerItemBinding>(
            { layoutInflater, parent -> ChatBotBubbleAnswerItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                binding.root.bind(item.text, ChatBubblePosition.BOTTOM)
                binding.root.bindTtsState(item.isTtsSpeaking, item.ttsSetupResult)
            }
        }
    }

    internal fun createGenerateOutputItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationGenerateOutputItem, ChatBotConversationItem, ChatBotBubbleGenerateOutputBinding>(
            { layoutInflater, parent -> ChatBotBubbleGenerateOutputBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The dots animate by themselves while shown.
        }
    }

    internal fun createInputSendErrorItemDelegate(
        onRetryClicked: (messageId: Int) -> Unit
    ): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationInputSendErrorItem, ChatBotConversationItem, ChatBotSendInputErrorBinding>(
            { layoutInflater, parent -> ChatBotSendInputErrorBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.errorButton.setOnClickListener {
                onRetryClicked(item.messageId)
            }
            bind {
                val presentation = FailureTypePresentation.get(item.failureType)
                binding.errorMessage.setText(presentation.messageRes)
                binding.errorButton.setText(presentation.buttonTextRes)
            }
        }
    }
}
