/*
 * Shows the chat bot text-to-speech A/B test with only the shared group buttons, adding no extras.
 */
package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.ChatBotTextToSpeechAbTest

class DebugChatBotTextToSpeechAbTest(fragment: Fragment, updateList: () -> Unit) : DebugAbTestContent(
    fragment, ChatBotTextToSpeechAbTest(fragment.requireContext()), "Chat bot text to speech", updateList
)
