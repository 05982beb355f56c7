/*
 * Builds one AdapterDelegate per row type of a chat list of ChatBotConversationItem. Each delegate
 * only claims rows whose item is its subtype and inflates that subtype's binding. Click callbacks
 * are wired once per view holder, when it is created. They read `item` only at click time, so a
 * recycled holder reports the item it currently shows. Bind blocks run each time a holder receives
 * an item, so anything item-specific is set there.
 */
package com.lanrotro.plantix.chat_bot.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleAnswerItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleGenerateOutputBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleUserMessageItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotConversationLoadPastChatErrorBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotDeeplinkItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotExperimentalTextBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotOpenHistoryItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotSendInputErrorBinding
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationAnswerItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationDeeplinkItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationExperimentalItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationGenerateOutputItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationInputSendErrorItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationOpenHistoryItem
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationUserMessageItem
import com.lanrotro.plantix.chat_bot.model.ChatBotFullChatErrorItem
import com.lanrotro.plantix.chat_bot.ui.ChatBotDeeplinkPresentation
import com.lanrotro.plantix.chat_bot.ui.ChatBubblePosition
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.error_ui.FailureTypePresentation

/**
 * The rows of a chat, one delegate for each subtype of ChatBotConversationItem.
 */
object ChatBotConversationItemsDelegate {

    /**
     * User message bubble, with an error icon when sending that message failed.
     */
    internal fun createUserMessageItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationUserMessageItem, ChatBotConversationItem, ChatBotBubbleUserMessageItemBinding>(
            { layoutInflater, parent -> ChatBotBubbleUserMessageItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // The position is fixed at BOTTOM, so every user bubble is drawn as the last of
                // its run, whatever its neighbours are.
                binding.root.bind(item.text, ChatBubblePosition.BOTTOM)
                binding.root.showErrorIcon = item.isSendFailed
            }
        }
    }

    internal fun createAnswerItemDelegate(onPlayTts: (messageId: Int) -> Unit): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationAnswerItem, ChatBotConversationItem, ChatBotBubbleAnswerItemBinding>(
            { layoutInflater, parent -> ChatBotBubbleAnswerItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set outside bind, once per holder. The lambda looks up item.messageId when tapped,
            // so after recycling it plays the answer now shown.
            binding.root.onPlayTts = { onPlayTts(item.messageId) }
            bind {
                binding.root.bind(item.text, ChatBubblePosition.BOTTOM)
                // The TTS state is reapplied on every bind, because a recycled holder may still
                // show another answer's speaking state.
                binding.root.bindTtsState(item.isTtsSpeaking, item.ttsSetupResult)
            }
        }
    }

    /**
     * Typing indicator row; it has no item data to bind.
     */
    internal fun createGenerateOutputItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationGenerateOutputItem, ChatBotConversationItem, ChatBotBubbleGenerateOutputBinding>(
            { layoutInflater, parent -> ChatBotBubbleGenerateOutputBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The dots animate by themselves while shown.
        }
    }

    /**
     * Row shown after a message failed to send; retry reports that message's id to the caller.
     */
    internal fun createInputSendErrorItemDelegate(
        onRetryClicked: (messageId: Int) -> Unit
    ): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationInputSendErrorItem, ChatBotConversationItem, ChatBotSendInputErrorBinding>(
            { layoutInflater, parent -> ChatBotSendInputErrorBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Wired once per holder; the message id is read from the bound item when the button is
            // pressed.
            binding.errorButton.setOnClickListener {
                onRetryClicked(item.messageId)
            }
            bind {
                // The failure type selects both the message text and the button label, so the two
                // always match.
                val presentation = FailureTypePresentation.get(item.failureType)
                binding.errorMessage.setText(presentation.messageRes)
                binding.errorButton.setText(presentation.buttonTextRes)
            }
        }
    }

    /**
     * Row for a deeplink the bot suggested; tapping anywhere on the row hands its deeplink to the
     * caller.
     */
    internal fun createDeeplinkItemDelegate(onDeeplinkClicked: (Deeplink) -> Unit): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationDeeplinkItem, ChatBotConversationItem, ChatBotDeeplinkItemBinding>(
            { layoutInflater, parent -> ChatBotDeeplinkItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setOnClickListener { onDeeplinkClicked(item.deeplink) }
            bind {
                // Text and icon come from the deeplink's kind, while the title comes from the item
                // itself.
                val presenter = ChatBotDeeplinkPresentation.get(item.deeplink)
                binding.deeplinkTitle.text = item.title
                binding.deeplinkText.setText(presenter.textRes)
                binding.deeplinkIcon.setImageResource(presenter.iconRes)
            }
        }
    }

    /**
     * Notice row with fixed content, so nothing is bound per item.
     */
    internal fun createExperimentalItemDelegate(): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationExperimentalItem, ChatBotConversationItem, ChatBotExperimentalTextBinding>(
            { layoutInflater, parent -> ChatBotExperimentalTextBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The notice's text is the layout's.
        }
    }

    /**
     * Row with a button that opens the chat history. It carries no item data, so it has no bind
     * block.
     */
    internal fun createOpenHistoryItemDelegate(onOpenHistoryClicked: () -> Unit): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotConversationOpenHistoryItem, ChatBotConversationItem, ChatBotOpenHistoryItemBinding>(
            { layoutInflater, parent -> ChatBotOpenHistoryItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.openHistoryButton.setOnClickListener { onOpenHistoryClicked() }
        }
    }

    /**
     * Error row used when a whole past chat failed to load. Retry takes no id because it concerns
     * the entire chat.
     */
    internal fun createFullChatErrorItemDelegate(onRetryClicked: () -> Unit): AdapterDelegate<List<ChatBotConversationItem>> {
        return adapterDelegateViewBinding<ChatBotFullChatErrorItem, ChatBotConversationItem, ChatBotConversationLoadPastChatErrorBinding>(
            { layoutInflater, parent -> ChatBotConversationLoadPastChatErrorBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setOnButtonClicked { onRetryClicked() }
            bind {
                // The view renders the error for this failure type itself; this delegate only
                // passes the type along.
                binding.root.bindError(item.failureType)
            }
        }
    }
}
