package com.lanrotro.plantix.chat_bot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.chat_bot.databinding.FragmentChatBotConversationBinding
import com.lanrotro.plantix.chat_bot.delegate.ChatBotConversationItemsDelegate
import com.lanrotro.plantix.chat_bot.model.ChatBotConversationItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The chat: the messages and answers so far, the answers the chat bot suggests and the input.
 */
@AndroidEntryPoint(Fragment::class)
class ChatBotConversationFragment : Hilt_ChatBotConversationFragment(R.layout.fragment_chat_bot_conversation) {

    private val viewModel: ChatBotConversationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChatBotConversationBinding.bind(view)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        val adapter = ListDelegationAdapter<List<ChatBotConversationItem>>(
            ChatBotConversationItemsDelegate.createUserMessageItemDelegate(),
            ChatBotConversationItemsDelegate.createAnswerItemDelegate(),
            ChatBotConversationItemsDelegate.createGenerateOutputItemDelegate(),
            ChatBotConversationItemsDelegate.createInputSendErrorItemDelegate(viewModel::retry),
        )
        binding.conversation.layoutManager = LinearLayoutManager(requireContext())
        binding.conversation.adapter = adapter

        binding.inputView.onSendInputClicked = { message ->
            if (!message.isNullOrBlank()) viewModel.sendMessage(message)
        }
        binding.suggestedAnswers.onSuggestedAnswerClicked = viewModel::sendMessage

        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
            if (items.isNotEmpty()) binding.conversation.scrollToPosition(items.lastIndex)
        }
        viewModel.suggestedAnswers.observe(viewLifecycleOwner) { answers ->
            if (answers.isEmpty()) binding.suggestedAnswers.hide() else binding.suggestedAnswers.show(answers)
        }
        viewModel.isSending.observe(viewLifecycleOwner) { isSending ->
            if (isSending) binding.inputView.onSendingInput() else binding.inputView.onReadyForInput()
        }
    }
}
