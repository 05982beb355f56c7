/*
 * Shows the user's chat history and lets them reopen a past chat. The chat id from the arguments
 * goes to the view model first. The view model's history LiveData then fills a delegate adapter,
 * which renders loading, error, empty and history rows. Tapping a history row navigates to the
 * conversation destination with OpenChat arguments. The toolbar's back arrow and the empty row
 * both just pop this fragment.
 */
package com.lanrotro.plantix.chat_bot

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.chat_bot.databinding.FragmentChatBotHistoryBinding
import com.lanrotro.plantix.chat_bot.delegate.ChatBotHistoryItemsDelegate
import com.lanrotro.plantix.chat_bot.model.ChatBotHistoryItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's past chats, but the one open behind; a click opens a chat with its messages in place of that one.
 */
@AndroidEntryPoint(Fragment::class)
class ChatBotHistoryFragment : Hilt_ChatBotHistoryFragment(R.layout.fragment_chat_bot_history) {

    private val viewModel: ChatBotHistoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChatBotHistoryBinding.bind(view)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // The argument can be absent, so a null chat id is passed on to the view model as is.
        viewModel.onNewChatSession(arguments?.getString(KEY_CHAT_ID))

        val adapter = ListDelegationAdapter<List<ChatBotHistoryItem>>(
            ChatBotHistoryItemsDelegate.createLoadingItemDelegate(),
            ChatBotHistoryItemsDelegate.createErrorItemDelegate { viewModel.retry() },
            ChatBotHistoryItemsDelegate.createEmptyItemDelegate { findNavController().popBackStack() },
            ChatBotHistoryItemsDelegate.createHistoryItemDelegate { chatId ->
                findNavController().navigate(
                    R.id.chatBotConversationFragment,
                    bundleOf(ChatBotConversationViewModel.KEY_ARGUMENTS to ChatBotArguments.OpenChat(chatId)),
                    navOptions { popUpTo(R.id.chatBotConversationFragment) { inclusive = true } },
                )
            },
        )
        binding.history.layoutManager = LinearLayoutManager(requireContext())
        binding.history.adapter = adapter
        // Observing with the view's lifecycle owner stops updates once the view is destroyed,
        // since the adapter and binding belong to that view.
        viewModel.history.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            // Every emission replaces the whole list and redraws all rows; nothing is diffed.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Bundle key under which the caller passes the chat id read in onViewCreated.
         */
        const val KEY_CHAT_ID = "chat_id"
    }
}
