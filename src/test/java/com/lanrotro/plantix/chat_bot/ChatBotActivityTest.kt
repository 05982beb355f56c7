/*
 * Exercises the chat bot screen against the local server: typed questions and their answers, the
 * one-time disclaimer, a library deep link in an answer, reading aloud, and the chat history,
 * including reopening a chat when the backend cannot be reached. openChatBot opens the screen and
 * ask and openHistory drive it. texts and historyRows read the lists back, while waitFor idles the
 * main looper until asynchronous results appear. Writes to the server go through send, which
 * starts the server itself, and the server is stopped after each test.
 */
package com.lanrotro.plantix.chat_bot

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ChatBotActivityTest {

    @After
    fun stop() {
        LocalServer.stop()
    }

    @Test
    fun aQuestionTypedIsSentAndTheAnswerShown() {
        LocalServer.start()
        val chatBot = openChatBot()
        ask(chatBot, "How do I treat early blight?")
        assertEquals(listOf("How do I treat early blight?", LocalServer.CHAT_BOT_ANSWER), texts(chatBot))
    }

    @Test
    fun theDisclaimerShowsOnTheFirstOpenOnly() {
        LocalServer.start()
        openChatBot()
        // The disclaimer is expected as the newest dialog right after the first open, with both
        // its limitations and privacy sections visible.
        val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(disclaimer.isShowing)
        assertTrue(disclaimer.findViewById<View>(R.id.limitations_head)!!.isVisible && disclaimer.findViewById<View>(R.id.privacy_head)!!.isVisible)
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        openChatBot()
        // The second open must not create a dialog: the latest one is still the first disclaimer,
        // now dismissed.
        assertEquals(disclaimer, ShadowDialog.getLatestDialog())
        assertEquals(false, disclaimer.isShowing)
    }

    @Test
    fun anAnswersLinkToTheLibraryOpensIt() {
        // The answer set for v1/chats here carries one deep link, so the reply shows a link row.
        put("v1/chats", """{"message":"Early blight is a fungus.","deeplinks":["https://links.example/en/library/pathogen/7"]}""")
        val chatBot = openChatBot()
        ask(chatBot, "What is early blight?")
        val link = waitFor { conversation(chatBot)?.findViewById<TextView>(R.id.deeplink_text) }
        assertEquals(chatBot.getString(R.string.chat_bot_deeplink_library_text), link.text.toString())

        (link.parent as View).performClick()
        // The link opens through MainStack. The started intent carries a list of follow-up intents
        // under EXTRA_NEXT_INTENTS, and single() requires exactly one, aimed at
        // PathogenDetailsActivity.
        val opened = shadowOf(chatBot).nextStartedActivity.getParcelableArrayListExtra<Intent>(MainStack.EXTRA_NEXT_INTENTS)!!.single()
        assertEquals(PathogenDetailsActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun anAnswerIsReadAloud() {
        LocalServer.start()
        StartProgram.appSettings().language = "en"
        // Making the "en" locale available matches the language set just above, so the speech
        // engine can take it.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        val chatBot = openChatBot()
        val tts = waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() }
        // Calling the stored init listener with SUCCESS marks the engine ready before the question
        // is asked.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        ask(chatBot, "How do I treat early blight?")
        val readAloud = waitFor { conversation(chatBot)?.findViewById<View>(R.id.tts_button)?.takeIf { it.isVisible } }

        readAloud.performClick()
        assertEquals(LocalServer.CHAT_BOT_ANSWER, waitFor { shadowOf(tts).lastSpokenText })
    }

    @Test
    fun twoPastChatsAreListedAndOneReopensWithItsMessages() {
        // Each POST makes one chat on the server, so the history is expected to list two rows
        // named by their first messages.
        post("v1/chats", """{"message":"How do I treat early blight?"}""")
        post("v1/chats", """{"message":"When do I sow rice?"}""")
        val chatBot = openChatBot()
        openHistory(chatBot)
        assertEquals(setOf("How do I treat early blight?", "When do I sow rice?"), historyRows(chatBot).keys)

        historyRows(chatBot).getValue("When do I sow rice?").performClick()
        // Waits until the reopened chat shows both its question and its answer.
        waitFor { texts(chatBot).takeIf { it.size == 2 } }
        assertEquals(listOf("When do I sow rice?", LocalServer.CHAT_BOT_ANSWER), texts(chatBot))

        // The other chat, with the server out of reach.
        openHistory(chatBot)
        val url = LocalServer.start()
        LocalServer.stop()
        // The URL of a server that has just been stopped is set as the backend, so loading the
        // second chat fails and an ErrorContainer appears in the conversation instead of messages.
        System.setProperty(LocalServer.BACKEND_URL_PROPERTY, url)
        historyRows(chatBot).getValue("How do I treat early blight?").performClick()
        waitFor { conversation(chatBot)?.children?.firstOrNull { it is ErrorContainer } }
        assertEquals(emptyList<String>(), texts(chatBot))
    }

    private fun openChatBot(): ChatBotActivity {
        val intent = ChatBotActivity.getStartIntent(RuntimeEnvironment.getApplication(), ChatBotArguments.StartChat("test"))
        val chatBot = Robolectric.buildActivity(ChatBotActivity::class.java, intent).setup().get()
        idle()
        return chatBot
    }

    private fun ask(chatBot: ChatBotActivity, question: String) {
        chatBot.findViewById<EditText>(R.id.message_input).setText(question)
        chatBot.findViewById<View>(R.id.input_button).performClick()
        // Done when the canned answer shows or when more than one text row exists, which also
        // covers answers set through put.
        waitFor { texts(chatBot).takeIf { LocalServer.CHAT_BOT_ANSWER in it || it.size > 1 } }
    }

    private fun openHistory(chatBot: ChatBotActivity) {
        waitFor { conversation(chatBot)?.findViewById<View>(R.id.open_history_button) }.performClick()
        waitFor { historyRows(chatBot).takeIf { it.isNotEmpty() } }
    }

    /**
     * Maps each attached history row's chat name to the row. Rows without a name view are skipped,
     * a missing list gives an empty map, and two rows with one name keep the last.
     */
    private fun historyRows(chatBot: ChatBotActivity): Map<String, View> =
        chatBot.findViewById<RecyclerView>(R.id.history)?.children
            ?.mapNotNull { row -> row.findViewById<TextView>(R.id.history_chat_name)?.let { it.text.toString() to row } }?.toMap().orEmpty()

    private fun conversation(chatBot: ChatBotActivity): RecyclerView? = chatBot.findViewById(R.id.conversation)

    /**
     * Reads the text view of each attached conversation row in order; an absent conversation list
     * gives an empty list.
     */
    private fun texts(chatBot: ChatBotActivity) =
        conversation(chatBot)?.children.orEmpty().mapNotNull { it.findViewById<TextView>(R.id.text)?.text?.toString() }.toList()

    private fun put(path: String, body: String) = send("PUT", path, body)

    private fun post(path: String, body: String) = send("POST", path, body)

    private fun send(method: String, path: String, body: String) {
        (URL(LocalServer.start() + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first non-null value, checking before each idle; past 10 seconds one last call
     * is made, and !! throws if it is still null.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            idle()
            Thread.sleep(20)
        }
        return value()!!
    }
}
