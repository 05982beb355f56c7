/*
 * Checks PathogenDetailsActivity against pathogen JSON stored with PUT on a local HTTP server.
 * Each test stores its data and then opens the activity through open, which asks for the
 * preventive part on tomato unless told otherwise. The tests wait for sections to show, click
 * tabs, share and feedback controls, and read the resulting intents, WorkManager tags and database
 * rows. Every test stores pathogen 7 or 8 with the same name, scientific name, hosts and texts;
 * only the bullet points and preventive measures vary. Each test starts the server itself, and
 * stop closes it and signs out.
 */
package com.lanrotro.plantix.pathogen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.field_monitoring.PestScoutingBollwormActivity
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductActivity
import com.lanrotro.plantix.plant_protection_product_ui.PesticideView
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PathogenDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops the server that the test started and signs out, so the sign-in made by the preventive
     * products test does not carry into the next test.
     */
    @After
    fun stop() {
        LocalServer.stop()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun theDetailsShowEachTextInItsSectionTheTreatmentPartAskedAndShareIt() {
        val server = LocalServer.start()
        // Pathogen 7 gets one bullet point and one preventive measure, so the preventive tab has
        // content.
        putPathogen(server, 7, """["Rings on leaves"]""", """["Keep leaves dry"]""")
        // The language that boarding stores.
        AppSettingsImpl(app).language = "en"
        val details = open(7)
        // section finds a part of the page by id; text reads a TextView inside that part.
        val section = { id: Int -> details.findViewById<View>(id) }
        val text = { id: Int, textId: Int -> section(id).findViewById<TextView>(textId).text.toString() }
        waitFor { section(R.id.symptoms).isShown }
        assertEquals("Early Blight", details.findViewById<TextView>(R.id.pathogen_name).text.toString())
        // The symptoms text joins the bullet point Rings on leaves with the symptoms string Brown
        // rings on old leaves; the message shows the whole text on failure.
        assertTrue(text(R.id.symptoms, R.id.text), text(R.id.symptoms, R.id.text).let { it.contains("Rings on leaves") && it.contains("Brown rings") })
        assertEquals("Warm wet weather", text(R.id.trigger, R.id.text))
        assertTrue(text(R.id.more_info, R.id.scientific_name).contains("Alternaria solani"))
        // The preventive part that the arguments ask for; its tab beside the treatment's.
        assertTrue(section(R.id.treatment_tabs).isShown)
        assertEquals("Keep leaves dry", text(R.id.preventive_measures, R.id.preventive_item_text))
        assertFalse(section(R.id.recommendations).isShown)
        // The tomato's two images, not the potato's.
        assertEquals(2, details.findViewById<ViewPager2>(R.id.image_pager).adapter!!.itemCount)
        // The read-aloud buttons show once the speech engine has answered.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // The shadow keeps the listener the activity gave to the speech engine; calling it with
        // SUCCESS stands for the engine's answer.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { section(R.id.symptoms).findViewById<View>(R.id.tts_media_button).isShown }
        assertTrue(section(R.id.symptoms).findViewById<View>(R.id.tts_media_button).isShown)

        // The first tab switches to the treatment part, whose recommendation is
        // alternative_treatment, Remove infected leaves.
        details.findViewById<View>(R.id.first_tab_button).performClick()
        waitFor { section(R.id.recommendations).isShown }
        assertEquals("Remove infected leaves", text(R.id.recommendations, R.id.recommendation_item_text))
        assertFalse(section(R.id.preventive_measures).isShown)
        details.findViewById<View>(R.id.share_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser's EXTRA_INTENT holds the send intent; its text is a URL whose link parameter
        // holds the pathogen link.
        val send = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
        // The segments are the path prefix, the language set above, the id, the name Early Blight
        // as early-blight, and the crop; with the treatment tab chosen, the fragment is treat_now.
        assertEquals(listOf("plant-disease", "en", "7", "early-blight", "tomato"), link.pathSegments)
        assertEquals("treat_now", link.fragment)

        // Without preventive measures: the treatment alone, no tabs, no empty preventive part.
        putPathogen(server, 8, "[]", "[]")
        // Pathogen 8 has no bullet points and no preventive measures, yet the arguments still ask
        // for the preventive part.
        val other = open(8)
        waitFor { other.findViewById<View>(R.id.recommendations).isShown }
        assertFalse(other.findViewById<View>(R.id.treatment_tabs).isShown)
        assertFalse(other.findViewById<View>(R.id.preventive_measures).isShown)
    }

    @Test
    fun thePreventivePartListsTheProductsThatPreventThePathogenOnTheCrop() {
        // The shop's requests are signed: the anonymous user the app signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // Waits for the repository to report Authenticated; the assertion repeats the check
        // because waitFor does not fail on timeout.
        waitFor { (app as App).userRepository.authenticationState is Authenticated }
        assertTrue((app as App).userRepository.authenticationState is Authenticated)
        val server = LocalServer.start()
        putPathogen(server, 7, "[]", """["Keep leaves dry"]""")
        // Builds one compound for the disease advice: a preventive fungicide whose treatment pairs
        // tie it to pathogen 7 on TOMATO, the crop and id that open uses.
        val compound = { id: String, name: String, biological: Boolean ->
            """{"plant_protection_product_id":"$id","plant_protection_product_name":"$name","control_methods":["preventive"],""" +
                """"plant_protection_product_type":"fungicide","plant_protection_product_toxicity_indian_gov":4,"plant_protection_product_is_biological":$biological,""" +
                """"plant_protection_product_is_progressive":false,"plant_protection_product_treatment_pairs":{"TOMATO":[7]}}"""
        }
        val put = URL(server + "v2/disease_advice").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        // Two compounds, the chemical Copper and the biological Bacillus, and no products.
        put.outputStream.use { it.write("""{"products":[],"compounds":[${compound("ppp-1", "Copper", false)},${compound("ppp-2", "Bacillus", true)}]}""".toByteArray()) }
        assertEquals(200, put.responseCode)
        val details = open(7)
        val products = details.findViewById<ViewGroup>(R.id.preventive_products)
        // Four children: a head and a product view for each of the two compounds.
        waitFor { products.childCount == 4 }
        // The biological product under its head, then the chemical one under the warning.
        val names = (0 until products.childCount).map { (products.getChildAt(it) as? PesticideView)?.name }
        // Children that are not a PesticideView map to null, so the nulls are the heads.
        assertEquals(listOf(null, "Bacillus", null, "Copper"), names)
        // Child 3, Copper, starts PlantProtectionProductActivity; that intent is read from the
        // shadow and used to build the activity.
        products.getChildAt(3).performClick()
        val ppp = shadowOf(details).nextStartedActivity
        assertEquals(PlantProtectionProductActivity::class.java.name, ppp.component!!.className)
        // It opens with its details: the advice stored the product where its screen reads it.
        val product = Robolectric.buildActivity(PlantProtectionProductActivity::class.java, ppp).setup().get()
        // The title is read afresh on each call, since it is set once the product's details load.
        val title = { product.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title?.toString() }
        waitFor { title() == "Copper" }
        assertEquals("Copper", title())
    }

    @Test
    fun afterACropChangeTheShareLinkNamesTheCropShown() {
        val details = openChangedToPotato()
        details.findViewById<View>(R.id.share_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The crop segment is now potato, set by changeCrop in openChangedToPotato.
        val send = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
        assertEquals(listOf("plant-disease", "en", "7", "early-blight", "potato"), link.pathSegments)
    }

    @Test
    fun afterACropChangeAlsoFoundInListsTheOtherCrops() {
        val details = openChangedToPotato()
        val moreInfo = { details.findViewById<View>(R.id.more_info).findViewById<TextView>(R.id.scientific_name).text.toString() }
        // Pathogen 7's hosts are TOMATO and POTATO; with potato shown, the other host, Tomato,
        // ends the more info text.
        waitFor { moreInfo().endsWith("Also found in: Tomato") }
        assertTrue(moreInfo(), moreInfo().endsWith("Also found in: Tomato"))
    }

    @Test
    fun aCottonBollwormListsTheBollwormScoutingGuideWhichOpens() {
        // 600161 is the cotton bollworm that the guide is about.
        putPathogen(LocalServer.start(), 600161, "[]", "[]")
        // Opens with COTTON instead of the default tomato.
        val details = open(600161, Crop.COTTON)
        val articles = details.findViewById<ViewGroup>(R.id.related_articles)
        waitFor { articles.childCount > 0 }
        assertEquals(1, articles.childCount)
        assertTrue(details.findViewById<View>(R.id.related_articles_head).isShown)
        assertEquals("Bollworm scouting", articles.getChildAt(0).findViewById<TextView>(R.id.article_name).text.toString())
        articles.getChildAt(0).performClick()
        assertEquals(PestScoutingBollwormActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRatingOfThePathogenIsStoredAndSentAndNotAskedAgain() {
        putPathogen(LocalServer.start(), 7, "[]", "[]")
        val details = open(7)
        val feedback = details.findViewById<View>(R.id.feedback)
        waitFor { feedback.isShown }
        assertTrue(feedback.isShown)
        // Counts WorkManager entries tagged with the feedback worker's class name; get() blocks
        // until the query returns.
        val sent = { WorkManager.getInstance(app).getWorkInfosByTag("com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker").get().size }
        // Earlier tests' feedback may be queued in the same WorkManager: count what this one adds.
        val queued = sent()
        feedback.findViewById<View>(com.lanrotro.plantix.feedback_ui.R.id.positive_smiley).performClick()
        // Runs the main looper so the feedback sheet is shown before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = details.supportFragmentManager.findFragmentByTag("FeedbackBottomSheetDialog")!!.requireView()
        sheet.findViewById<ChipGroup>(R.id.selection_group).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.send_button).performClick()
        val dao = DatabaseProvider.getInstance(app).userFeedbackDao()
        // Each call runs the suspend DAO query on a new single-thread executor and blocks this
        // thread until the answer for pathogen 7 comes back.
        val given = { Executors.newSingleThreadExecutor().submit<Boolean> { runBlocking { dao.isPathogenFeedbackGiven(7) } }.get() }
        // Both the stored rating and one more queued send must appear before the checks.
        waitFor { given() && sent() == queued + 1 }
        assertTrue(given())
        assertEquals(queued + 1, sent())

        val again = open(7)
        waitFor { again.findViewById<View>(R.id.symptoms).isShown }
        // Waits at most 2 s for the feedback part, which must stay hidden once pathogen 7 is
        // rated; the short limit keeps the expected timeout brief.
        waitFor(2000) { again.findViewById<View>(R.id.feedback).isShown }
        assertFalse(again.findViewById<View>(R.id.feedback).isShown)
    }

    /**
     * Builds and sets up the activity from its intent, asking for pathogen id with the preventive
     * treatment type and crop, tomato by default.
     */
    private fun open(id: Int, crop: Crop = Crop.TOMATO) = Robolectric.buildActivity(
        PathogenDetailsActivity::class.java,
        PathogenDetailsActivity.getIntent(app, PathogenDetailsArguments(id, "test", PathogenTreatmentType.PREVENTIVE, null, crop)),
    ).setup().get()

    /** A tomato pathogen's details, with the crop changed to potato once they show. */
    private fun openChangedToPotato(): PathogenDetailsActivity {
        putPathogen(LocalServer.start(), 7, "[]", "[]")
        AppSettingsImpl(app).language = "en"
        val details = open(7)
        // Waits for the title Early Blight, so the crop changes only after the details have
        // loaded.
        waitFor { details.title.toString() == "Early Blight" }
        // ViewModelProvider on the activity returns the activity's own view model, so the change
        // reaches the page shown.
        ViewModelProvider(details)[PathogenDetailsViewModel::class.java].changeCrop(Crop.POTATO)
        shadowOf(Looper.getMainLooper()).idle()
        return details
    }

    /**
     * Stores the pathogen at v1/pathogens/id; its hosts are TOMATO and POTATO, with two tomato
     * images and one potato image, and its chemical treatment is empty.
     */
    private fun putPathogen(server: String, id: Int, bulletPoints: String, preventiveMeasures: String) {
        val pathogen = """{"id":$id,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg",
            "scientific_name":"Alternaria solani","pathogen_class":"fungi","spread_risk":"high","translated":true,
            "host_ids":["TOMATO","POTATO"],"pathogen_images":[{"host_id":"TOMATO","images":["b7.jpg","b8.jpg"]},{"host_id":"POTATO","images":["p1.jpg"]}],
            "bullet_points":$bulletPoints,"symptoms":"Brown rings on old leaves","trigger":"Warm wet weather","preventive_measures":$preventiveMeasures,
            "chemical_treatment":"","alternative_treatment":"Remove infected leaves","stages":["flowering"]}"""
        val put = URL(server + "v1/pathogens/$id").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(pathogen.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /**
     * Polls condition until it holds or millis pass, pumping the main looper and sleeping 20 ms
     * per round; it returns without failing on timeout.
     */
    private fun waitFor(millis: Long = 10000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
