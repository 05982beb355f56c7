package com.lanrotro.plantix.pathogen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PathogenDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theDetailsShowThePathogenTheCropsImagesAndTheTreatmentPartAskedAndShareIt() {
        val pathogen = """{"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg",
            "scientific_name":"Alternaria solani","pathogen_class":"fungi","spread_risk":"high","translated":true,
            "host_ids":["TOMATO"],"pathogen_images":[{"host_id":"TOMATO","images":["b7.jpg","b8.jpg"]},{"host_id":"POTATO","images":["p1.jpg"]}],"bullet_points":[],
            "symptoms":"Brown rings on old leaves","trigger":"Warm wet weather","preventive_measures":["Keep leaves dry"],
            "chemical_treatment":"","alternative_treatment":"Remove infected leaves","stages":["flowering"]}"""
        val put = URL(LocalServer.start() + "v1/pathogens/7").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(pathogen.toByteArray()) }
        assertEquals(200, put.responseCode)

        // The language that boarding stores.
        AppSettingsImpl(app).language = "en"
        val arguments = PathogenDetailsArguments(7, "test", PathogenTreatmentType.PREVENTIVE, null, Crop.TOMATO)
        val details = Robolectric.buildActivity(PathogenDetailsActivity::class.java, PathogenDetailsActivity.getIntent(app, arguments))
            .setup().get()
        val text = details.findViewById<TextView>(R.id.pathogen_text)
        val deadline = System.currentTimeMillis() + 10000
        while (!text.text.contains("Keep leaves dry") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Early Blight", details.findViewById<TextView>(R.id.pathogen_name).text.toString())
        assertTrue(text.text.toString(), text.text.contains("Brown rings on old leaves") && text.text.contains("Keep leaves dry"))
        // The tomato's two images, not the potato's.
        assertEquals(2, details.findViewById<ViewPager2>(R.id.image_pager).adapter!!.itemCount)

        details.findViewById<View>(R.id.share_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val send = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
        assertEquals(listOf("plant-disease", "en", "7", "early-blight", "tomato"), link.pathSegments)
        assertEquals("preventive", link.fragment)
    }
}
