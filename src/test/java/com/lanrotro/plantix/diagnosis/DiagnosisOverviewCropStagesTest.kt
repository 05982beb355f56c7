/*
 * Follows a healthy okra photo from the camera to the diagnosis overview's crop stage step. It
 * checks that the pathogens listed follow the picked stage and that the stage tooltip is shown the
 * first time and not on reopening. The local server gets a diagnosis answer for okra with one
 * predicted result, that result's pathogen record, and three pathogens tagged by stage. The
 * camera, network and text-to-speech steps then lead to the overview. The helpers read state only
 * from views: pathogensShown reads the stage row, shownPopupTexts reads the showing popup, and
 * waitFor polls the main looper.
 */
package com.lanrotro.plantix.diagnosis

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DiagnosisOverviewCropStagesTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops the local server after every test, including one that failed partway.
     */
    @After
    fun stop() = LocalServer.stop()

    /** The camera's answer names only okra; the photo found healthy, the overview lists okra's pests and diseases by stage. */
    @Test
    fun aCropOnlyAnswerFoundHealthyListsTheCropsPathogensOfThePickedStage() {
        // As on Android, WorkManager runs the upload in the app's default process; an earlier test's WorkManager goes.
        app.applicationInfo.processName = app.packageName
        // Both fields are private statics of WorkManagerImpl, opened with setAccessible and set to
        // null with a null receiver.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The answer predicts pathogen id 999999 for okra, and the next record is what the server
        // returns when that id is fetched.
        put("v1/diagnosis", """{"diagnoses_detected":false,"predicted_diagnoses":[{"peat_id":999999,"image_references":[]}],"crops":["OKRA"],"errors":[]}""")
        put("v1/pathogens/999999", """{"id":999999,"name":"Healthy","name_en":"Healthy","default_image":"h.jpg","scientific_name":"",
            "pathogen_class":"healthy","spread_risk":"low","translated":true,"host_ids":["OKRA"],"pathogen_images":[],
            "bullet_points":["Green leaves"],"symptoms":"Green leaves. Strong stems.","trigger":"","preventive_measures":[],
            "chemical_treatment":"","alternative_treatment":"","stages":[]}""")
        // The three pathogens get ids 1 to 3 from their index plus one. Leaf Spot is tagged
        // vegetative and the other two flowering, so the list first shows Leaf Spot alone and
        // after picking Flowering shows the other two.
        put("v1/pathogens", listOf("Leaf Spot" to "vegetative", "Pod Borer" to "flowering", "Powdery Mildew" to "flowering")
            .withIndex().joinToString(",", "[", "]") { (id, pathogen) ->
                """{"id":${id + 1},"name":"${pathogen.first}","default_image":"p.jpg","pathogen_class":"fungi","stages":["${pathogen.second}"],"relevances":null}"""
            })

        // A photo taken with the camera; the answer names the crop, with "healthy" as the likely result, picked and confirmed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "home")).setup().get()
        // The first click takes the photo, and the second click, once the result image is visible,
        // confirms it.
        camera.findViewById<View>(R.id.camera_capture_button).performClick()
        waitFor { camera.findViewById<View>(R.id.camera_result_image).visibility == View.VISIBLE }
        camera.findViewById<View>(R.id.camera_capture_button).performClick()
        var started: Intent? = null
        waitFor {
            // The upload waits for a network: the device's one is reported to its callbacks.
            val manager = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // The capabilities are set on the shadow manager and then pushed to every registered
            // callback, so the waiting upload can run.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
            // nextStartedActivity removes and returns the oldest recorded start, and it is null
            // until the camera starts DiagnosisActivity.
            started = shadowOf(camera).nextStartedActivity
            started != null
        }
        val diagnosis = Robolectric.buildActivity(DiagnosisActivity::class.java, started).setup().get()
        // Rows are looked up on each call and are null until their position is laid out.
        val row = { position: Int -> diagnosis.findViewById<RecyclerView>(R.id.content).findViewHolderForAdapterPosition(position)?.itemView }
        waitFor { row(1)?.findViewById<TextView>(R.id.name)?.text?.toString() == "Healthy" }
        // Row 1 is the Healthy result, and its button picks it.
        row(1)!!.findViewById<View>(R.id.button).performClick()
        // The result screen loads once the speech engine has answered its set-up.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // The shadow engine never calls its listener by itself, so SUCCESS is delivered here by
        // hand.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { diagnosis.findViewById<TextView>(R.id.pathogen_name)?.text?.toString() == "Healthy" }
        diagnosis.findViewById<View>(R.id.see_treatment_button).performClick()

        // The crop stage step, its tooltip pointing at the stage choice.
        val tooltip = app.getString(R.string.diagnosis_overview_crop_stage_tooltip_title)
        // The tooltip is matched by its title string among the texts of whichever popup is
        // currently showing.
        waitFor { tooltip in shownPopupTexts() }
        assertTrue(tooltip in shownPopupTexts())
        waitFor { pathogensShown(diagnosis) == listOf("Leaf Spot") }
        assertEquals(listOf("Leaf Spot"), pathogensShown(diagnosis))

        // The stage selector opens its choices as a popup, which becomes the latest popup window.
        diagnosis.findViewById<View>(R.id.crop_stage_selection).performClick()
        val stages = shadowOf(app).latestPopupWindow.contentView as ListView
        // The Flowering position is found by item text, so the order of the stages does not
        // matter, and first throws if the stage is missing.
        val flowering = (0 until stages.adapter.count).first { stages.adapter.getItem(it).toString() == "Flowering" }
        // performItemClick with a null view fires the list's item listener for that position and
        // id.
        stages.performItemClick(null, flowering, stages.adapter.getItemId(flowering))
        waitFor { pathogensShown(diagnosis) == listOf("Pod Borer", "Powdery Mildew") }
        assertEquals(listOf("Pod Borer", "Powdery Mildew"), pathogensShown(diagnosis))
        // After the stage pick the tooltip is no longer showing.
        assertFalse(tooltip in shownPopupTexts())

        // The result opened again: the step without its tooltip.
        val overview = diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val imageId = ViewModelProvider(overview)[DiagnosisOverviewViewModel::class.java].imageId
        // A second DiagnosisActivity opens straight on that image's overview, as it would when the
        // result is opened again.
        val again = Robolectric.buildActivity(DiagnosisActivity::class.java, DiagnosisActivity.getIntent(app, DiagnosisOverviewArguments(imageId)))
            .setup().get()
        waitFor { pathogensShown(again) == listOf("Leaf Spot") }
        // Half a second of looper time runs so that a tooltip posted with a delay would be showing
        // by the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The reopened overview lists Leaf Spot again, so the earlier Flowering pick is not
        // carried over.
        assertEquals(listOf("Leaf Spot"), pathogensShown(again))
        assertFalse(tooltip in shownPopupTexts())
    }

    /**
     * Returns the names in the crop stage row, or an empty list while the list, the row or its
     * nested list is missing. It finds the row's position by item type in the adapter and scrolls
     * there so a holder gets bound. It then reads pathogen_name from each child of the nested
     * RecyclerView, so only laid-out children count.
     */
    private fun pathogensShown(diagnosis: DiagnosisActivity): List<String> {
        val list = diagnosis.findViewById<RecyclerView>(R.id.content) ?: return emptyList()
        val at = (list.adapter as? com.lanrotro.plantix.diagnosis.adapter.DiagnosisOverviewItemsAdapter)?.items
            ?.indexOfFirst { it is com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStagePathogensRowItem } ?: -1
        if (at < 0) return emptyList()
        list.scrollToPosition(at)
        val pathogens = list.findViewHolderForAdapterPosition(at)?.itemView as? RecyclerView ?: return emptyList()
        return (0 until pathogens.childCount).mapNotNull { pathogens.getChildAt(it).findViewById<TextView>(R.id.pathogen_name)?.text?.toString() }
    }

    private fun shownPopupTexts(): List<String> {
        // The list is empty unless the latest popup window exists and is still showing.
        val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } ?: return emptyList()
        return texts(popup.contentView)
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, while other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Sends the body with a PUT to the path on the local server and fails unless the answer is
     * 200. start is called on every use, and its returned address is the base for the path.
     */
    private fun put(path: String, body: String) {
        (URL(LocalServer.start() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    /**
     * Checks the condition, then runs main-looper work and sleeps 20 ms, until it holds or 10000
     * ms pass. It returns quietly on timeout, so the following assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
