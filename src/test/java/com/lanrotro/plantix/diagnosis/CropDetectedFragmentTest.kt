/*
 * Runs the change-pathogen flow of the diagnosis screen end to end against a local HTTP server and
 * the app's Room database. The test publishes two pathogens to the server, stores an image with a
 * detected pathogen and two ranked pathogen rows, and opens DiagnosisActivity on that image. It
 * then opens the change list, checks its rows and the community card, picks the second pathogen
 * and confirms the update. Loading and saving happen outside the test's direct control, so every
 * check goes through waitFor, which runs the main looper until the condition holds or ten seconds
 * pass.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.community.ComposePostActivity
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CropDetectedFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun changePathogenListsTheLikelyPathogensAndTheChosenOneUpdatesTheDiagnosis() {
        // start returns the base address that putPathogen appends paths to, and both pathogens are
        // on the server before the screen asks for them.
        val server = LocalServer.start()
        putPathogen(server, 7, "Early Blight")
        putPathogen(server, 8, "Late Blight")
        // The diagnosis found Early Blight, Late Blight being the second likely result.
        val image = DiagnosisImageEntity(
            imageId = "leaf", imageUri = Uri.parse("file:///leaf.jpg"), diagnosisState = 3, isSelectedByUser = false,
            detectedPathogenId = 7, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
            bookingReminderRetailerId = null, userId = "user", userCountry = "DE", userLanguage = "en", deviceCountry = "DE",
            imageSessionId = "session", fileName = "leaf.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
            latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
            serverId = "server-leaf", locationTime = 0L, adminArea = null, subAdminArea = null,
        )
        // This is the database instance from the app's provider, so rows inserted here are the
        // ones the screen reads.
        val dao = DatabaseProvider.getInstance(app).diagnosisImageDao()
        // runBlocking makes the suspend DAO calls finish before the activity is built.
        runBlocking {
            dao.insert(image)
            // Both rows belong to image leaf, for pathogen ids 7 and 8, and the change list later
            // shows them in this order.
            dao.insertPathogens(
                listOf(DiagnosisPathogenEntity(0, "leaf", 7, 0, listOf(), true), DiagnosisPathogenEntity(0, "leaf", 8, 1, listOf(), false))
            )
        }
        val diagnosis = Robolectric.buildActivity(
            DiagnosisActivity::class.java, DiagnosisActivity.getIntent(app, DiagnosisOverviewArguments("leaf"))
        ).setup().get()
        // A matching name means the overview has loaded the image and fetched pathogen 7 from the
        // server.
        waitFor { diagnosis.findViewById<TextView>(R.id.pathogen_name)?.text?.toString() == "Early Blight" }
        diagnosis.findViewById<View>(R.id.change_pathogen_button).performClick()

        // Head, the two pathogens in the diagnosis' order, the community card.
        val list = { diagnosis.findViewById<RecyclerView>(R.id.content) }
        // The list and its rows are looked up again on every call, and a row is null while its
        // position is not laid out, so each use either scrolls or waits first.
        val row = { position: Int -> list().findViewHolderForAdapterPosition(position)?.itemView }
        waitFor { row(2)?.findViewById<TextView>(R.id.name)?.text?.toString() == "Late Blight" }
        assertEquals("Early Blight", row(1)!!.findViewById<TextView>(R.id.name).text.toString())
        // Position 3, the community card, may lie off screen, so it is scrolled to and waited for
        // before the click.
        list().scrollToPosition(3)
        waitFor { row(3) != null }
        row(3)!!.performClick()
        // The click shows up as a ComposePostActivity intent recorded by the shadow activity, not
        // as a real launch.
        assertEquals(ComposePostActivity::class.java.name, shadowOf(diagnosis).nextStartedActivity.component!!.className)

        list().scrollToPosition(2)
        waitFor { row(2) != null }
        // Back at position 2, the Late Blight row's button picks that pathogen.
        row(2)!!.findViewById<View>(R.id.button).performClick()
        waitFor { diagnosis.findViewById<TextView>(R.id.pathogen_name)?.text?.toString() == "Late Blight" }
        // After the pick the overview shows the chosen name and offers the update button.
        val update = diagnosis.findViewById<View>(R.id.update_diagnosis_button)
        assertEquals(View.VISIBLE, update.visibility)
        update.performClick()

        // The overview shows the chosen pathogen, which the image now keeps.
        waitFor { runBlocking { dao.getImage("leaf")!!.detectedPathogenId } == 8 && diagnosis.findViewById<View>(R.id.change_pathogen_button) != null }
        assertEquals(8, runBlocking { dao.getImage("leaf")!!.detectedPathogenId })
        assertEquals("Late Blight", diagnosis.findViewById<TextView>(R.id.pathogen_name).text.toString())
    }

    /**
     * Publishes one pathogen by sending its JSON with a PUT to v1/pathogens/id on the local
     * server. The test fails unless the server answers 200.
     */
    private fun putPathogen(server: String, id: Int, name: String) {
        val put = URL(server + "v1/pathogens/$id").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            // The id and name are inserted into the JSON unescaped, so a name containing a quote
            // would break it. The host list names TOMATO, the image's crop.
            it.write("""{"id":$id,"name":"$name","name_en":"$name","default_image":"b$id.jpg","scientific_name":"Phytophthora",
                "pathogen_class":"fungi","spread_risk":"high","translated":true,"host_ids":["TOMATO"],"pathogen_images":[],
                "bullet_points":["Brown spots"],"symptoms":"Spots on leaves","trigger":"","preventive_measures":[],
                "chemical_treatment":"","alternative_treatment":"","stages":[]}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
    }

    /**
     * Checks the condition, then runs queued main-looper work and sleeps 20 ms, repeating for at
     * most 10000 ms. It returns quietly on timeout, so the assertion that follows each call is
     * what reports a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
