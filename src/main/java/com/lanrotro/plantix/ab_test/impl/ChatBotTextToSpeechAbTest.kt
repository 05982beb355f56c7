package com.lanrotro.plantix.ab_test.impl

import android.content.Context
import com.lanrotro.plantix.ab_test.AbTest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether the chat bot reads its answers aloud. Only the debug screen's A/B tests page sets it;
 * the chat bot reads no group yet.
 */
class ChatBotTextToSpeechAbTest @Inject constructor(
    @ApplicationContext context: Context,
) : AbTest(context, "chat_bot_text_to_speech", listOf("control", "text_to_speech"))
