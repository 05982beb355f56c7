/*
 * onCreate sets the layout and reads the ChatBotArguments that getStartIntent put in the intent
 * extra. It then sets the navigation graph with those arguments as the start destination's
 * arguments, under the key the conversation view model reads from its saved state. An intent
 * without that extra makes onCreate throw IllegalStateException.
 */
package com.lanrotro.plantix.chat_bot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.chat_bot.databinding.ActivityChatBotBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the chat bot's screens (chat_bot_navigation); its arguments go to the conversation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChatBotActivity : Hilt_ChatBotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChatBotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val arguments = IntentCompat.getParcelableExtra(intent, KEY_ARGUMENTS, ChatBotArguments::class.java)
            ?: error("No arguments set.")
        // setGraph with a bundle passes it to the start destination. The key must stay
        // ChatBotConversationViewModel.KEY_ARGUMENTS for the view model to find it.
        binding.navHostFragment.getFragment<NavHostFragment>().navController
            .setGraph(R.navigation.chat_bot_navigation, bundleOf(ChatBotConversationViewModel.KEY_ARGUMENTS to arguments))
    }

    companion object {
        /**
         * Intent extra key used only inside this activity; it is separate from the key in the
         * navigation bundle.
         */
        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"

        fun getStartIntent(context: Context, arguments: ChatBotArguments): Intent =
            Intent(context, ChatBotActivity::class.java).putExtra(KEY_ARGUMENTS, arguments)
    }
}
