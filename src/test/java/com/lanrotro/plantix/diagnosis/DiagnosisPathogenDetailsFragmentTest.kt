/*
 * Checks that a virus result on the diagnosis screen names the virus, shows its vector's card with
 * a hint, and opens the vector's own details when the card is clicked. The test puts both
 * pathogens on the local server, inserts a diagnosed image with its pathogen row, and starts
 * DiagnosisActivity directly with the virus id and image id. Each screen waits for a TextToSpeech
 * set-up that the test answers by hand. So answerTtsSetUp has to run once per screen, after the
 * screen appears and before its content is awaited.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Uses App as the application, so the database the test writes to is the one the screen reads.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DiagnosisPathogenDetailsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aVirusResultNamesTheVirusAndItsVectorCardOpensTheVectorsDetails() {
        val server = LocalServer.start()
        // 200003 is a virus spread by 600002.
        putPathogen(server, 200003, "Leaf Curl Virus", "virus", "Curled leaves")
        putPathogen(server, 600002, "Whitefly", "insect", "White flies under the leaves")
        // The image is diagnosed with the virus on tomato and already carries a server id.
        val image = DiagnosisImageEntity(
            imageId = "virus-leaf", imageUri = Uri.parse("file:///leaf.jpg"), diagnosisState = 3, isSelectedByUser = false,
            detectedPathogenId = 200003, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
            bookingReminderRetailerId = null, userId = "user", userCountry = "DE", userLanguage = "en", deviceCountry = "DE",
            imageSessionId = "session", fileName = "leaf.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
            latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
            serverId = "server-virus-leaf", locationTime = 0L, adminArea = null, subAdminArea = null,
        )
        val dao = DatabaseProvider.getInstance(app).diagnosisImageDao()
        runBlocking {
            dao.insert(image)
            dao.insertPathogens(listOf(DiagnosisPathogenEntity(0, "virus-leaf", 200003, 0, listOf(), true)))
        }
        // Opened straight with the virus id and the image id, without going through the gallery.
        val diagnosis = Robolectric.buildActivity(
            DiagnosisActivity::class.java, DiagnosisActivity.getIntent(app, PathogenDetectedArguments(200003, "virus-leaf"))
        ).setup().get()
        // Reads the pathogen name shown, or null while that view does not exist.
        val name = { diagnosis.findViewById<TextView>(R.id.pathogen_name)?.text?.toString() }
        // Each screen's view model loads once the device's speech engine answers its set-up.
        val resultTts = answerTtsSetUp(null)
        waitFor { diagnosis.findViewById<TextView>(R.id.vector_name)?.text?.toString() == "Whitefly" }
        assertEquals("Leaf Curl Virus", name())
        // Under the vector's card, how the virus spreads.
        assertEquals(app.getString(R.string.diagnosis_overview_vector_hint, "Whitefly"),
            diagnosis.findViewById<com.lanrotro.plantix.ui.view.InfoBox>(R.id.vector_info_box).text.toString())

        // The card's click shows the vector's details in the same activity, which creates a second
        // speech engine that also has to be answered.
        diagnosis.findViewById<View>(R.id.vector_click_view).performClick()
        answerTtsSetUp(resultTts)
        waitFor { name() == "Whitefly" }
        assertEquals("Whitefly", name())
        // The first row of the vector's content holds its symptoms.
        val symptoms = { diagnosis.findViewById<RecyclerView>(R.id.content).findViewHolderForAdapterPosition(0)?.itemView }
        waitFor { symptoms() != null }
        assertTrue(symptoms()!!.findViewById<TextView>(R.id.text).text.contains("White flies under the leaves"))
    }

    /**
     * Puts a pathogen answer. The name and symptoms go into the JSON unescaped, so they must
     * contain no quote or backslash.
     */
    private fun putPathogen(server: String, id: Int, name: String, pathogenClass: String, symptoms: String) {
        val put = URL(server + "v1/pathogens/$id").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"id":$id,"name":"$name","name_en":"$name","default_image":"b$id.jpg","scientific_name":"S",
                "pathogen_class":"$pathogenClass","spread_risk":"high","translated":true,"host_ids":["TOMATO"],"pathogen_images":[],
                "bullet_points":[],"symptoms":"$symptoms","trigger":"","preventive_measures":[],
                "chemical_treatment":"","alternative_treatment":"","stages":[]}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
    }

    /**
     * Waits for a TextToSpeech instance other than previous, compared by identity, then calls its
     * init listener with SUCCESS and returns it.
     */
    private fun answerTtsSetUp(previous: TextToSpeech?): TextToSpeech {
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance().let { it != null && it !== previous } }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, for up to 10 s. It
     * returns silently at the deadline, leaving failures to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
