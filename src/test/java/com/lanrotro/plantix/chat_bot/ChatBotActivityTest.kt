package com.lanrotro.plantix.chat_bot

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ChatBotActivityTest {

    @Test
    fun aQuestionTypedIsSentAndTheAnswerShown() {
        LocalServer.start()
        val intent = ChatBotActivity.getStartIntent(RuntimeEnvironment.getApplication(), ChatBotArguments.StartChat("test"))
        val chatBot = Robolectric.buildActivity(ChatBotActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        chatBot.findViewById<EditText>(R.id.message_input).setText("How do I treat early blight?")
        chatBot.findViewById<View>(R.id.input_button).performClick()

        val conversation = chatBot.findViewById<RecyclerView>(R.id.conversation)
        val texts = { conversation.children.mapNotNull { it.findViewById<TextView>(R.id.text)?.text?.toString() }.toList() }
        val deadline = System.currentTimeMillis() + 10000
        while (LocalServer.CHAT_BOT_ANSWER !in texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("How do I treat early blight?", LocalServer.CHAT_BOT_ANSWER), texts())
    }
}
