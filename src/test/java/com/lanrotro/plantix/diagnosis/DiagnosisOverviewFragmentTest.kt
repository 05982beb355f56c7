package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.diagnosis_gallery.DiagnosisGalleryActivity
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
class DiagnosisOverviewFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPathogenResultOpensTheOverviewWithThePathogenItsTreatmentChatBotAndFeedback() {
        // The chat bot is on in India.
        StartProgram.appSettings().userCountryCode = "IN"
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Ten readings in a row: a start's own defaults may land after the first one.
        var onInARow = 0
        waitFor {
            if (remoteConfig.getBoolean("chat_bot_enabled")) onInARow++ else onInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>("chat_bot_enabled" to true)) }
            onInARow >= 10
        }
        val put = URL(LocalServer.start() + "v1/pathogens/7").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg","scientific_name":"Alternaria solani",
                "pathogen_class":"fungi","spread_risk":"high","translated":true,"host_ids":["TOMATO"],"pathogen_images":[],"bullet_points":[],
                "symptoms":"","trigger":"","preventive_measures":[],"chemical_treatment":"","alternative_treatment":"Spray neem oil","stages":[]}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
        // A photo the diagnosis found Early Blight on, opened from the gallery.
        val image = DiagnosisImageEntity(
            imageId = "blight", imageUri = Uri.parse("file:///blight.jpg"), diagnosisState = 3, isSelectedByUser = false,
            detectedPathogenId = 7, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
            bookingReminderRetailerId = null, userId = "user", userCountry = "IN", userLanguage = "en", deviceCountry = "IN",
            imageSessionId = "session", fileName = "blight.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
            latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
            serverId = null, locationTime = 0L, adminArea = null, subAdminArea = null,
        )
        runBlocking {
            DatabaseProvider.getInstance(app).diagnosisImageDao().insert(image)
            DatabaseProvider.getInstance(app).diagnosisImageDao().insertPathogens(listOf(DiagnosisPathogenEntity(0, "blight", 7, 0, listOf(), true)))
        }
        val gallery = Robolectric.buildActivity(DiagnosisGalleryActivity::class.java, DiagnosisGalleryActivity.getStartIntent(app)).setup().get()
        val images = gallery.findViewById<RecyclerView>(R.id.content)
        waitFor { images.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.date) != null }
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val diagnosis = Robolectric.buildActivity(DiagnosisActivity::class.java, shadowOf(gallery).nextStartedActivity).setup().get()
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        waitFor { content.findViewHolderForAdapterPosition(0) != null }
        val result = content.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Early Blight", result.findViewById<TextView>(R.id.pathogen_name).text.toString())

        // No products are listed for the pathogen here: its treatment is the biological control.
        waitFor { content.findViewById<TextView>(R.id.text)?.text?.toString() == "Spray neem oil" }
        content.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ChatBotActivity::class.java.name, shadowOf(diagnosis).nextStartedActivity.component!!.className)

        // A rating and its reason are sent.
        val sent = { WorkManager.getInstance(app).getWorkInfosByTag("com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker").get().size }
        val sentBefore = sent()
        content.scrollToPosition(content.adapter!!.itemCount - 1)
        waitFor { content.findViewById<View>(R.id.positive_smiley) != null }
        content.findViewById<View>(R.id.positive_smiley).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overview = diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val sheet = overview.childFragmentManager.findFragmentByTag("FeedbackBottomSheetDialog")!!.requireView()
        sheet.findViewById<ChipGroup>(R.id.selection_group).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.send_button).performClick()
        waitFor { sent() == sentBefore + 1 }
        assertEquals(sentBefore + 1, sent())
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
