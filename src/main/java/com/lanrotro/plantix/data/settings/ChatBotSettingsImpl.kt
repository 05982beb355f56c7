/*
 * Keeps one flag in the shared preference file: whether the chat bot disclaimer was seen, false
 * until set. Every instance opens the file by the same name, so all instances see the same value.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.chatbot.ChatBotSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether the chat bot's disclaimer was seen, kept in the app's preference file.
 */
class ChatBotSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : ChatBotSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    override var isChatBotDisclaimerSeen: Boolean
        get() = preferences.getBoolean(DISCLAIMER_SEEN, false)
        set(value) = preferences.edit { putBoolean(DISCLAIMER_SEEN, value) }

    private companion object {
        const val DISCLAIMER_SEEN = "chat_bot_disclaimer_seen"
    }
}
