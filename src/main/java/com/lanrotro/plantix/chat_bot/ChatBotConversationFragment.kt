/*
 * onViewCreated binds the layout, builds an adapter with one delegate per conversation item type,
 * and wires the input, suggestions and back navigation to the view model. Three LiveData observers
 * drive the screen. items replaces the whole list and scrolls to the end, suggestedAnswers shows
 * or hides the suggestions, and isSending switches the input between sending and ready. The
 * disclaimer dialog appears on a fresh creation while it is unseen. Read-aloud taps go through
 * playTts, which first offers the language install when one is required.
 */
package com.lanrotro.plantix.chat_bot

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.base.DeeplinkIntentFactoryImpl
import com.lanrotro.plantix.chat_bot.databinding.FragmentChatBotConversationBinding
import com.lanrotro.plantix.chat_bot.delegate.ChatBotConversationItemsDelegate
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import com.lanrotro.plantix.tts.InstallTextToSpeechLanguageDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The chat: the messages and answers so far, the answers the chat bot suggests and the input. On
 * the first open, the chat bot's limitations and privacy are shown until the user confirms them.
 */
@AndroidEntryPoint(Fragment::class)
class ChatBotConversationFragment : Hilt_ChatBotConversationFragment(R.layout.fragment_chat_bot_conversation) {

    @Inject
    lateinit var deeplinkIntentFactory: DeeplinkIntentFactoryImpl

    private val viewModel: ChatBotConversationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChatBotConversationBinding.bind(view)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // Navigating back closes the whole activity instead of popping the navigation stack.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        val adapter = ListDelegationAdapter<List<ChatBotConversationItem>>(
            ChatBotConversationItemsDelegate.createUserMessageItemDelegate(),
            ChatBotConversationItemsDelegate.createAnswerItemDelegate(::playTts),
            ChatBotConversationItemsDelegate.createGenerateOutputItemDelegate(),
            ChatBotConversationItemsDelegate.createInputSendErrorItemDelegate(viewModel::retry),
            ChatBotConversationItemsDelegate.createDeeplinkItemDelegate { deeplink ->
                deeplinkIntentFactory.createIntent(deeplink)?.let(::startActivity)
            },
            ChatBotConversationItemsDelegate.createExperimentalItemDelegate(),
            ChatBotConversationItemsDelegate.createOpenHistoryItemDelegate {
                // Passes the current chatId, which stays null until the view model has one.
                findNavController().navigate(R.id.chatBotHistoryFragment, bundleOf(ChatBotHistoryFragment.KEY_CHAT_ID to viewModel.chatId))
            },
            ChatBotConversationItemsDelegate.createFullChatErrorItemDelegate(viewModel::startChat),
        )
        binding.conversation.layoutManager = LinearLayoutManager(requireContext())
        binding.conversation.adapter = adapter

        // Null or blank input is dropped here, so sendMessage only receives text with content.
        binding.inputView.onSendInputClicked = { message ->
            if (!message.isNullOrBlank()) viewModel.sendMessage(message)
        }
        binding.suggestedAnswers.onSuggestedAnswerClicked = viewModel::sendMessage

        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            // Every emission is a complete new list built by the view model, so all rows are
            // rebound.
            adapter.notifyDataSetChanged()
            // Keeps the newest row in view. An empty list is skipped because its lastIndex would
            // be -1.
            if (items.isNotEmpty()) binding.conversation.scrollToPosition(items.lastIndex)
        }
        viewModel.suggestedAnswers.observe(viewLifecycleOwner) { answers ->
            if (answers.isEmpty()) binding.suggestedAnswers.hide() else binding.suggestedAnswers.show(answers)
        }
        viewModel.isSending.observe(viewLifecycleOwner) { isSending ->
            if (isSending) binding.inputView.onSendingInput() else binding.inputView.onReadyForInput()
        }
        // Only on a fresh creation, not when the view is restored from saved state, and only while
        // the view model reports the disclaimer as unseen.
        if (savedInstanceState == null && !viewModel.isDisclaimerSeen) showDisclaimer()
    }

    private fun showDisclaimer() {
        // Both content layouts are inflated into one vertical container, so the dialog shows them
        // stacked as a single view.
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        layoutInflater.inflate(R.layout.chat_bot_landing_page_limitations_content, content)
        layoutInflater.inflate(R.layout.chat_bot_landing_page_privacy_content, content)
        // Not cancelable, so back and outside taps do nothing. The positive button is the only way
        // to close it, and it records the disclaimer as seen.
        MaterialAlertDialogBuilder(requireContext())
            .setView(content)
            .setCancelable(false)
            .setPositiveButton(com.lanrotro.plantix.res.R.string.chat_bot_disclaimer_button) { _, _ -> viewModel.onDisclaimerSeen() }
            .show()
    }

    private fun playTts(messageId: Int) {
        // While the language is missing, the dialog's callback reruns setupTts instead of playing.
        // Nothing is read until the user taps again.
        if (viewModel.isTtsLanguageInstallRequired) {
            InstallTextToSpeechLanguageDialog.show(this) { viewModel.setupTts() }
        } else {
            viewModel.playTts(messageId)
        }
    }
}
