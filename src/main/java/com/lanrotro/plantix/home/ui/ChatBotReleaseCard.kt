package com.lanrotro.plantix.home.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * The home card that introduces the chat bot (chat_bot_release_card).
 */
class ChatBotReleaseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs)
