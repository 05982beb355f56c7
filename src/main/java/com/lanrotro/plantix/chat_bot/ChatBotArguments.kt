package com.lanrotro.plantix.chat_bot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the chat bot screen opens with.
 */
sealed class ChatBotArguments : Parcelable {

    /** A new chat, opened from the screen named by source; with an image id, a health check of that diagnosed image. */
    @Parcelize
    data class StartChat(val source: String, val imageId: String? = null) : ChatBotArguments()

    /** A past chat, picked in the history. */
    @Parcelize
    data class OpenChat(val chatId: String) : ChatBotArguments()
}
