/*
 * Drives the diagnosis overview screen end to end under Robolectric, with a local HTTP server
 * answering the app's requests. Each test first calls openEarlyBlightOverview, which sets the chat
 * bot flag, puts the Early Blight answer, inserts a tomato photo with its pathogen row, and
 * follows the gallery's click into DiagnosisActivity. Only after that can the tests look up the
 * overview fragment or its view models. Robolectric only records the activities a click starts, so
 * the tests build each next activity from the recorded intent. put stores the server answers the
 * screens fetch, and waitFor polls while idling the main looper.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisOverviewItemsAdapter
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticideItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRecommendationHeadItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPCalculatorItem
import com.lanrotro.plantix.diagnosis_gallery.DiagnosisGalleryActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.dukaan_ui.DialogSearchSectionType
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanPathogenProductsFragment
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductActivity
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Uses App as the application, so the screens work with the app's own database, settings and
 * WorkManager.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DiagnosisOverviewFragmentTest {

    /**
     * The Robolectric application, which supplies the WorkManager, database and string resources
     * the tests check against.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test: stops the local server and signs out any Firebase user, such as the
     * anonymous one the advised-products test signs in.
     */
    @After
    fun stop() {
        LocalServer.stop()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Position 0 of the overview's list is the pathogen result and position 1 the chat bot entry.
     * Clicking the entry only records an intent for ChatBotActivity, which nextStartedActivity
     * then takes off the recorded queue.
     */
    @Test
    fun aPathogenResultOpensTheOverviewWithThePathogenItsTreatmentChatBotAndFeedback() {
        val diagnosis = openEarlyBlightOverview()
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        val result = content.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Early Blight", result.findViewById<TextView>(R.id.pathogen_name).text.toString())
        content.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ChatBotActivity::class.java.name, shadowOf(diagnosis).nextStartedActivity.component!!.className)

        // A plant protection product of the treatment opens its screen.
        val product = object : PlantProtectionProduct {
            // A treatment product for tomato against pathogen 7, the id the overview is opened
            // for; the pesticide row below gets the same pathogen id and crop.
            override val id = "ppp1"; override val name = "Mancozeb"; override val toxicity = Toxicity.SLIGHT
            override val type = PlantProtectionProduct.Type.FUNGICIDE; override val isBiological = false
            override val targetCropPathogens = mapOf(Crop.TOMATO to listOf(7))
        }
        val adapter = content.adapter as DiagnosisOverviewItemsAdapter
        // Copies the rows the overview shows so they can be put back once the product row is
        // checked; the pesticide row is appended as the last item.
        val shown = (0 until adapter.itemCount).map { adapter.items!![it] }
        adapter.update(shown + DiagnosisOverviewPesticideItem(product, 7, Crop.TOMATO))
        // RecyclerView binds holders only for rows it has laid out, so the last row is scrolled to
        // and waited for before its views are looked up.
        content.scrollToPosition(adapter.itemCount - 1)
        waitFor { content.findViewHolderForAdapterPosition(adapter.itemCount - 1) != null }
        val row = content.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView
        assertEquals("Mancozeb", row.findViewById<TextView>(R.id.name).text.toString())
        // The click records the product screen's intent, which is read and checked but not
        // launched.
        row.performClick()
        val ppp = shadowOf(diagnosis).nextStartedActivity
        assertEquals(PlantProtectionProductActivity::class.java.name, ppp.component!!.className)
        // Puts back the overview's own rows, so the feedback row is the last item again for the
        // rating steps below.
        adapter.update(shown)

        // A rating and its reason are sent.
        val sent = { WorkManager.getInstance(app).getWorkInfosByTag("com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker").get().size }
        // sent counts WorkManager's work tagged with the feedback worker's class name. The rating
        // passes when this count rises by one over its value before the send, so work already
        // present does not matter.
        val sentBefore = sent()
        content.scrollToPosition(content.adapter!!.itemCount - 1)
        // The smiley row is bound only after the scroll has taken effect on the main looper.
        waitFor { content.findViewById<View>(R.id.positive_smiley) != null }
        content.findViewById<View>(R.id.positive_smiley).performClick()
        // Idling lets the smiley's click show the feedback sheet before the sheet is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's primary navigation fragment is the overview, and the feedback sheet sits
        // in its child fragment manager under the tag FeedbackBottomSheetDialog.
        val overview = diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val sheet = overview.childFragmentManager.findFragmentByTag("FeedbackBottomSheetDialog")!!.requireView()
        // Picks the first reason chip; send then enqueues the feedback work counted above.
        sheet.findViewById<ChipGroup>(R.id.selection_group).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.send_button).performClick()
        waitFor { sent() == sentBefore + 1 }
        assertEquals(sentBefore + 1, sent())
    }

    /** The result's chat bot button starts the chat bot's health check of the diagnosed photo. */
    @Test
    fun theChatBotButtonStartsAChatAboutThePhoto() {
        val diagnosis = openEarlyBlightOverview()
        val overview = diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The overview's view model holds the id of the photo being shown, the one
        // openEarlyBlightOverview inserted.
        val imageId = ViewModelProvider(overview)[DiagnosisOverviewViewModel::class.java].imageId
        // The photo's id on the diagnosis server, as its upload answered it.
        (DatabaseProvider.getInstance(app) as AppDatabase).openHelper.writableDatabase
            .execSQL("UPDATE diagnosis_image SET server_id = ? WHERE image_id = ?", arrayOf<Any>("server-$imageId", imageId))
        // Position 1 is the chat bot entry, and its click records the chat bot's start intent.
        diagnosis.findViewById<RecyclerView>(R.id.content).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Builds the chat bot from the recorded intent, since Robolectric does not start it by
        // itself.
        val chatBot = Robolectric.buildActivity(ChatBotActivity::class.java, shadowOf(diagnosis).nextStartedActivity).setup().get()
        val conversation = chatBot.findViewById<RecyclerView>(R.id.conversation)
        // Waits until the local server's chat bot answer appears among the conversation list's
        // texts.
        waitFor { texts(conversation).contains(LocalServer.CHAT_BOT_ANSWER) }
        assertTrue(texts(conversation).contains(LocalServer.CHAT_BOT_ANSWER))
        // Reads back the chats held by the local server. The health check names the server id
        // written above, not the local image id.
        val chats = URL(LocalServer.start() + "v1/chats").readText()
        assertTrue(chats, chats.contains("Health check of image server-$imageId"))
    }

    /** A shop product picked for the pathogen: its treatment loads in the application instructions, and the dosage is calculated for 2 ha. */
    @Test
    fun aPickedProductsTreatmentIsCalculatedInTheApplicationInstructions() {
        // Hectares as the area unit, so the treatment's ml/ha dosage is multiplied by the hectares
        // entered.
        AppSettingsImpl(app).setAreaUnitId(AreaUnit.Hectare.id)
        val diagnosis = openEarlyBlightOverview()
        // The treatment the application instructions load: 500 to 1000 ml/ha, diluted in 200 to
        // 300, with one treatment.
        put("v1/treatments", """[{"id":"t-1","application_method":"foliar_spray","control_methods":["curative"],"dosage_min":500,""" +
            """"dosage_max":1000,"dosage_unit":"ml/ha","dilution_min":200,"dilution_max":300,"treatments_min":1,"treatments_max":1}]""")
        val overview = diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The cast holds only once the overview shows a pathogen result; the pathogen is handed on
        // in the products state below.
        val pathogen = (ViewModelProvider(overview)[DiagnosisOverviewViewModel::class.java].overviewUiState.value as PathogenOverviewUiState).pathogen
        // The treatments' shop products, as the treatment section hands them on (no endpoint here serves them).
        val ppp = ViewModelProvider(overview)[DiagnosisOverviewPPPViewModel::class.java]
        // Empty product lists: the calculator only needs the crop and pathogen here, and the
        // product is picked separately below.
        ppp.bindProductUiState(ProductsUiState.DukaanProducts(Crop.TOMATO, pathogen, listOf(), listOf(), listOf()))
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        // Finds the calculator row, scrolls to it and returns its bound view, or null while the
        // row is missing or not yet laid out.
        val calculator = {
            val at = (content.adapter as DiagnosisOverviewItemsAdapter).items!!.indexOfFirst { it is DiagnosisOverviewPPPCalculatorItem }
            if (at >= 0) content.scrollToPosition(at)
            content.findViewHolderForAdapterPosition(at)?.itemView
        }
        val calculate = { calculator()?.findViewById<View>(R.id.calculator_button) }
        waitFor { calculate() != null }
        // The product search dialog's answer.
        ppp.setSelectedProduct(ProductDialogSearchItem("p-1", null, "Copper Guard", "Agro Co", DukaanProductCategory.PESTICIDES, "Copper", "ppp-1"),
            DialogSearchSectionType.SearchResult)
        // Picking the product enables the calculator button; the wait lets the view model's update
        // reach the bound row.
        waitFor { calculate()?.isEnabled == true }
        calculate()!!.performClick()
        // The click opens the calculator dialog under the tag pesticide_calculator in the
        // overview's child fragment manager.
        val dialog = overview.childFragmentManager.findFragmentByTag("pesticide_calculator")!!.requireView()
        // Enters 2 as the area, which counts as hectares because of the unit set at the start.
        dialog.findViewById<EditText>(R.id.input).setText("2")
        dialog.findViewById<View>(R.id.calculator_button).performClick()

        // 500–1000 ml per ha on 2 ha.
        val dosage = app.getString(R.string.from_to_range, "1 l", "2 l")
        // texts collects every TextView under the calculator row, so the range may sit in any of
        // them.
        waitFor { texts(calculator()!!).any { dosage in it } }
        assertTrue(texts(calculator()!!).any { dosage in it })
    }

    /** Six shop products advised against Early Blight (more than the row's five): the overview's "view all" opens them. */
    @Test
    fun theAdvisedProductsViewAllListsThem() {
        // The shop's requests are signed: the anonymous user the app signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // One compound shared by all six products; its treatment pairs tie it to pathogen 7 on
        // tomato, the overview's pathogen.
        val compound = """{"plant_protection_product_id":"ppp-1","plant_protection_product_name":"Mancozeb","control_methods":["curative"],""" +
            """"plant_protection_product_type":"fungicide","plant_protection_product_toxicity_indian_gov":4,"plant_protection_product_is_biological":false,""" +
            """"plant_protection_product_is_progressive":false,"plant_protection_product_treatment_pairs":{"TOMATO":[7]}}"""
        // Builds the disease advice answer: the prefix and suffix wrap six product objects, p-1 to
        // p-6, joined by commas into the products array.
        put("v2/disease_advice", (1..6).joinToString(",", """{"compounds":[],"products":[""", "]}") {
            """{"product_id":"p-$it","product_name":"Blight Guard $it","product_company_name":"Agro","product_category":"PESTICIDE",""" +
                """"product_image":"","compound":$compound,"product_is_quality_checked_by_plantix":true,"product_likes_count":0}"""
        })
        // null skips the wait for the neem oil text, since with products advised the overview's
        // treatment is not the biological control.
        val diagnosis = openEarlyBlightOverview(treatment = null)
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        // Finds the products head row, scrolls to it and returns its view all button, or null
        // until that row is bound.
        val viewAll = {
            val at = (content.adapter as DiagnosisOverviewItemsAdapter).items!!.indexOfFirst { it is DiagnosisOverviewProductsRecommendationHeadItem }
            if (at >= 0) content.scrollToPosition(at)
            content.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(R.id.view_all_button)
        }
        // The products section follows a short pause on the main looper's clock.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); viewAll()?.isVisible == true }
        assertTrue(viewAll()!!.isVisible)
        viewAll()!!.performClick()

        // Builds the shop screen from the intent recorded by the view all click.
        val dukaan = Robolectric.buildActivity(DukaanActivity::class.java, shadowOf(diagnosis).nextStartedActivity).setup().get()
        // single() fails unless the shop's nav host holds exactly one child fragment, the pathogen
        // products list.
        val products = dukaan.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.single() as DukaanPathogenProductsFragment
        val list = products.requireView().findViewById<RecyclerView>(R.id.content)
        // The list's count should reach all six products put above, not just the row's five.
        waitFor { list.adapter?.itemCount == 6 }
        assertEquals(6, list.adapter!!.itemCount)
    }

    /** Early Blight found on a tomato photo, opened from the gallery: the overview once its treatment has loaded. */
    private fun openEarlyBlightOverview(treatment: String? = "Spray neem oil"): DiagnosisActivity {
        // The chat bot is on in India.
        StartProgram.appSettings().userCountryCode = "IN"
        // The chat bot entry the tests click depends on this Remote Config flag reading true.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Ten readings in a row: a start's own defaults may land after the first one.
        var onInARow = 0
        waitFor {
            // A false reading resets the count and sets the default to true again. For example,
            // nine true readings followed by a false one start the count over from 0. If the flag
            // never holds for ten polls, waitFor just gives up at its deadline.
            if (remoteConfig.getBoolean("chat_bot_enabled")) onInARow++ else onInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>("chat_bot_enabled" to true)) }
            onInARow >= 10
        }
        // The answer for pathogen 7, Early Blight on tomato. Its alternative treatment is the text
        // the helper waits for by default.
        put("v1/pathogens/7", """{"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg","scientific_name":"Alternaria solani",
                "pathogen_class":"fungi","spread_risk":"high","translated":true,"host_ids":["TOMATO"],"pathogen_images":[],"bullet_points":[],
                "symptoms":"","trigger":"","preventive_measures":[],"chemical_treatment":"","alternative_treatment":"Spray neem oil","stages":[]}""")
        // A photo the diagnosis found Early Blight on, opened from the gallery.
        // Each test's own image: the database outlives a test.
        val imageId = "blight-" + System.nanoTime()
        // The photo's row: pathogen 7 found on tomato, created now, and with no server id, which
        // the chat bot test later fills in through SQL.
        val image = DiagnosisImageEntity(
            imageId = imageId, imageUri = Uri.parse("file:///blight.jpg"), diagnosisState = 3, isSelectedByUser = false,
            detectedPathogenId = 7, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
            bookingReminderRetailerId = null, userId = "user", userCountry = "IN", userLanguage = "en", deviceCountry = "IN",
            imageSessionId = "session", fileName = "blight.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
            latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
            serverId = null, locationTime = 0L, adminArea = null, subAdminArea = null,
        )
        // Inserts the image first, then its pathogen row, which points to the image by its id and
        // to pathogen 7.
        runBlocking {
            DatabaseProvider.getInstance(app).diagnosisImageDao().insert(image)
            DatabaseProvider.getInstance(app).diagnosisImageDao().insertPathogens(listOf(DiagnosisPathogenEntity(0, imageId, 7, 0, listOf(), true)))
        }
        val gallery = Robolectric.buildActivity(DiagnosisGalleryActivity::class.java, DiagnosisGalleryActivity.getStartIntent(app)).setup().get()
        val images = gallery.findViewById<RecyclerView>(R.id.content)
        // The gallery loads its rows after setup, so the click waits for the first row to be bound
        // with its date.
        waitFor { images.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.date) != null }
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Builds the diagnosis screen from the intent the gallery's click recorded.
        val diagnosis = Robolectric.buildActivity(DiagnosisActivity::class.java, shadowOf(gallery).nextStartedActivity).setup().get()
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        waitFor { content.findViewHolderForAdapterPosition(0) != null }
        // Where no products are listed for the pathogen, its treatment is the biological control.
        if (treatment != null) waitFor { content.findViewById<TextView>(R.id.text)?.text?.toString() == treatment }
        return diagnosis
    }

    /**
     * Sends the body with PUT to the path on the local server and asserts a 200 answer. Paths are
     * appended without a leading slash to the base URL that start() returns.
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
     * Collects the text of every TextView under a view, depth first in child order. EditTexts
     * count as TextViews, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, for up to 10 s, about 500
     * rounds. It returns silently when time runs out, so the assertion after each wait is what
     * reports a failure. A condition that is already true returns without idling.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
