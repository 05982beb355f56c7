package com.lanrotro.plantix.chat_bot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the chat bot screen opens with.
 */
sealed class ChatBotArguments : Parcelable {

    /** A new chat, opened from the screen named by source. */
    @Parcelize
    data class StartChat(val source: String) : ChatBotArguments()
}
