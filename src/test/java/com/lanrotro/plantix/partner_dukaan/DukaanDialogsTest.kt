/*
 * Robolectric tests for the shop's dialogs and its recently viewed list, run against LocalServer,
 * a local HTTP server whose responses each test stores with put before opening DukaanActivity.
 * Each test opens the activity on a product, shows a dialog or reaches a screen, then drives the
 * main looper with idle or waitFor until fragments commit and network results arrive. Tests that
 * reach the shop's server sign in first.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.search.SearchView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.dukaan_ui.DukaanProductSearchDialog
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.localserver.LocalServer
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop's teaser, feedback and product search dialogs over the shop's screen, and its recently viewed products.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanDialogsTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        LocalServer.start()
    }

    @After
    fun stop() = LocalServer.stop()

    /**
     * setup() takes the activity through create, start and resume, so its fragments exist when a
     * test looks them up.
     */
    private fun dukaan() = Robolectric.buildActivity(
        DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-1", "test"))
    ).setup().get()

    @Test
    fun theTeaserClosesOnItsButton() {
        val activity = dukaan()
        DukaanTeaserDialog.show(activity.supportFragmentManager)
        // Idling runs queued main-looper work, such as fragment transactions, before the dialog is
        // looked up by its tag.
        idle()
        val teaser = activity.supportFragmentManager.findFragmentByTag("DukaanTeaserDialog") as DukaanTeaserDialog
        teaser.binding.closeButton.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DukaanTeaserDialog"))
    }

    @Test
    fun theFeedbackDialogShowsTheRemoteSurveyOrTheDefaultTexts() {
        // App's start sets the remote config defaults from its (empty) xml once its settings are applied.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Counts consecutive idle rounds in which the survey URL reads non-empty; ten in a row end
        // the loop.
        var setInARow = 0
        while (setInARow < 10) {
            idle()
            // An empty read means the app's start has replaced the defaults, so the count drops to
            // 0 and the test's values are set again; e.g. a reset after 4 good rounds starts the
            // count over. The `0.also` assigns 0 and runs the block.
            if (remoteConfig.getString("dukaan_feedback_survey_url").isNotEmpty()) setInARow++ else setInARow = 0.also {
                remoteConfig.setDefaultsAsync(mapOf<String, Any>("dukaan_feedback_survey_url" to "https://survey.example/s",
                    "dukaan_feedback_survey_text" to "Tell us about the shop"))
            }
        }
        val activity = dukaan()
        DukaanFeedbackDialog.show(activity)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DukaanFeedbackDialog") as DukaanFeedbackDialog
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_feedback_title), dialog.binding.title.text.toString())
        assertEquals("Tell us about the shop", dialog.binding.text.text.toString())

        dialog.binding.notNowButton.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DukaanFeedbackDialog"))
    }

    @Test
    fun theProductSearchHandsBackTheFoundProduct() {
        signIn()
        put("v2/products", "[${product("p-6")}]")
        val activity = dukaan()
        var selected: ProductDialogSearchItem? = null
        DukaanProductSearchDialog.show(activity.supportFragmentManager, activity, emptyList(), "test") { item, _ -> selected = item }
        idle()
        val dialogView = activity.supportFragmentManager.findFragmentByTag("DukaanProductSearchDialog")!!.requireView()
        // The list passed to show() is empty, so the result row must come from the v2/products
        // stub.
        dialogView.findViewById<SearchView>(R.id.search_view).editText.setText("Neem")
        // The search waits half a second for more typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        var row: android.view.View? = null
        // Position 0 is read again on every round, because its holder may be replaced as results
        // arrive.
        waitFor {
            row = dialogView.findViewById<RecyclerView>(R.id.search_result).findViewHolderForAdapterPosition(0)?.itemView
            row?.findViewById<TextView>(R.id.product_name)?.text == "Neem Oil"
        }
        row!!.performClick()
        idle()
        assertEquals("p-6", selected!!.productId)
    }

    @Test
    fun aViewedProductIsListedAsRecentlyViewedAndOpensAgain() {
        signIn()
        // p-5 is stored under its own path and under the product list path, so either request
        // returns it.
        put("v2/products/p-5", product("p-5"))
        put("v2/products", "[${product("p-5")}]")
        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-5", "test"))
        ).setup().get()
        // Waiting for the name makes sure the product was viewed before the recently viewed list
        // is opened.
        waitFor { activity.findViewById<TextView>(R.id.product_name)?.text == "Neem Oil" }
        val navController = Navigation.findNavController(activity, R.id.main_nav_host_fragment)
        navController.navigate(R.id.dukaanProductRecentlyViewedFragment)

        var card: android.view.View? = null
        waitFor {
            // The description heads the list; the product cards follow.
            card = activity.findViewById<RecyclerView>(R.id.content)?.findViewHolderForAdapterPosition(1)?.itemView
            card != null
        }
        assertEquals("Neem Oil", card!!.findViewById<TextView>(R.id.product_name).text.toString())
        card!!.performClick()
        idle()
        assertEquals(R.id.dukaanProductDetailsFragment, navController.currentDestination!!.id)
    }

    private fun signIn() {
        // The shop's requests are signed with the user's token: App signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
    }

    /**
     * Every id gets the same name, "Neem Oil", so the tests tell products apart by id.
     */
    private fun product(id: String) =
        """{"id":"$id","name":"Neem Oil","localized_name":null,"description":null,"category":"PESTICIDE",
            "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
            "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}"""

    /**
     * Reading responseCode sends the PUT, and the 200 check makes a rejected stub fail the test
     * here; start()'s return value is the base URL.
     */
    private fun put(path: String, body: String) {
        val connection = URL(LocalServer.start() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * Polls condition, idling between polls, for at most 10 s; at the deadline it returns without
     * failing, leaving the next assertion to report.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    /**
     * Runs every task queued on the main looper, then sleeps 20 ms so background threads can post
     * results; a 10 s waitFor thus allows at most about 500 rounds.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
