/*
 * Starts the whole app through StartProgram's launcher intent and checks the home tab of
 * MainActivity. It covers the cards and where their clicks lead, the chat-bot release card and its
 * feedback flow, a My Store card and promoted videos served by a local HTTP server, and the
 * tractor card for a configured district. Server answers are set by PUT requests to LocalServer,
 * and remote-config values by repeating setDefaultsAsync until they stick. Views are found by
 * laying the home list out repeatedly in waitFor. Each test marks boarding as done before
 * launching.
 */
package com.lanrotro.plantix.home

import android.net.Uri
import android.app.Activity
import android.location.Address
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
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
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.crop_advisory.CropAdvisoryActivity
import com.lanrotro.plantix.crop_information.CropInformationActivity
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.diagnosis_gallery.DiagnosisGalleryActivity
import com.lanrotro.plantix.domain.carnot.usecase.IsCarnotEnabledUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity
import com.lanrotro.plantix.home.adapter.HomeFocusCropsAdapter
import com.lanrotro.plantix.home.ui.ChatBotReleaseCard
import com.lanrotro.plantix.dukaan_ui.DukaanPromotedProductCarouselView
import com.lanrotro.plantix.library.LibraryActivity
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFabContainer
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainIconFab
import com.lanrotro.plantix.pathogen_trends.PathogenTrendsActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class HomeFragmentTest {

    /**
     * Started once per test instance, so every test has a running server, and stop() shuts it down
     * after each test. put prefixes the returned base to its paths.
     */
    private val url = LocalServer.start()

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun mainScreenOpensOnTheHomeTabWithItsCards() {
        StartProgram.appSettings().isBoardingDone = true
        // Both values come from the same DatabaseProvider instance: one gives the focus-crop DAO,
        // the other the image DAO below.
        val focusCropDao = (DatabaseProvider.getInstance(StartProgram.app()) as AppDatabase).focusCropDao()
        val database = DatabaseProvider.getInstance(StartProgram.app()) as AppDatabase
        // The inserts run on a separate thread that is joined, so they stay off the main thread
        // and finish before the app launches.
        thread {
            focusCropDao.insertFocusCropSync(FocusCropEntity(Crop.RICE, true))
            // A photo whose crop was detected (state 2) shows in the home gallery.
            runBlocking { database.diagnosisImageDao().insert(DiagnosisImageEntity("home-image", Uri.parse("file:///home.jpg"), 2, false, null, Crop.RICE, null, false, null, "user", "IN", "en", "IN", "session", "home.jpg", false, "1", 1, 0.0, 0.0, 0.0, 0f, "gps", System.currentTimeMillis(), null, null, null, null)) }
        }.join()

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()

        // Home sits in the nav host's child fragment manager as its primary navigation fragment.
        val home = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        val homeItems = home!!.requireView().findViewById<RecyclerView>(R.id.home_items)
        // The focus-crop list is a nested RecyclerView that exists only once the home items are
        // bound, hence waitFor.
        val focusCrops = waitFor(homeItems) { homeItems.findViewById<RecyclerView>(R.id.focus_crops_list) }
        val healthCheck = homeItems.findViewWithTag<View>("HEALTH_CHECK_CARD")
        assertNotNull(healthCheck)
        // The health-check item shows one picture button.
        val takePicture = ArrayList<View>()
        (healthCheck.parent as View).findViewsWithText(takePicture, main.getString(R.string.home_health_check_take_picture_button), View.FIND_VIEWS_WITH_TEXT)
        // Exactly one of the views carrying the take-picture text is a Button.
        assertEquals(1, takePicture.count { it is Button })
        val galleryHead = waitFor(homeItems) { homeItems.findViewById<View>(R.id.view_all_button) }
        assertNotNull(galleryHead)
        assertEquals("Fertilizer calculator", homeItems.findViewById<View>(R.id.button_fertilizer).findViewById<TextView>(R.id.button_text).text.toString())
        // The rice focus crop inserted before launch has reached the crops adapter.
        assertTrue(Crop.RICE in (focusCrops.adapter as HomeFocusCropsAdapter.CropsAdapter).crops)
        // Nothing served: no My Store card and no promoted videos.
        assertNull(homeItems.findViewById<View>(R.id.my_store_button))
        assertNull(homeItems.findViewById<View>(R.id.video_carousel))

        // A card's click opens its screen.
        galleryHead.performClick()
        // nextStartedActivity also consumes the intent it returns, so each later assertion sees
        // only the start that follows it.
        assertEquals(DiagnosisGalleryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        homeItems.findViewById<View>(R.id.button_fertilizer).performClick()
        assertEquals(FertilizerCalculatorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The pests, advisory and pathogen-trends buttons are checked the same way, one after
        // another.
        mapOf(
            R.id.button_pests to LibraryActivity::class.java, R.id.button_advisory to CropAdvisoryActivity::class.java,
            R.id.button_pathogen_trends to PathogenTrendsActivity::class.java,
        ).forEach { (button, screen) ->
            homeItems.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // The first crop's icon opens crop information, and the edit container opens focus-crop
        // selection.
        focusCrops.getChildAt(0).findViewById<View>(R.id.crop_icon).performClick()
        assertEquals(CropInformationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        homeItems.findViewById<View>(R.id.edit_button_container).performClick()
        assertEquals(FocusCropSelectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun chatBotReleaseCardOpensTheChatBotAndGivesWayToItsFab() {
        StartProgram.appSettings().isBoardingDone = true
        StartProgram.appSettings().userCountryCode = "IN"
        // App's start sets the remote config defaults from its (empty) xml once its settings are applied.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Counts consecutive polls that read chat_bot_enabled as true. A false read sets the
        // default again and restarts the count. Ten true reads in a row, 20 ms apart, show that
        // app start no longer overwrites the value.
        var onInARow = 0
        while (onInARow < 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (remoteConfig.getBoolean("chat_bot_enabled")) onInARow++ else onInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>("chat_bot_enabled" to true)) }
        }

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val fabContainer = main.findViewById<MainFabContainer>(R.id.mainFabContainer)
        // One second of looper time lets the fab container settle before its first child is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val releaseCard = fabContainer.getChildAt(0) as ChatBotReleaseCard
        assertTrue(releaseCard.isShown)

        releaseCard.performClick()
        assertEquals(ChatBotActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Closing the card puts MainIconFab in its place and records that the chat-bot boarding
        // was shown.
        releaseCard.findViewById<View>(R.id.release_card_close).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(fabContainer.getChildAt(0) is MainIconFab)
        assertTrue(StartProgram.appSettings().isHomeChatBotBoardingShown)

        // Back from a chat picked for feedback: a rating, then its reasons, are sent.
        val sent = { WorkManager.getInstance(main).getWorkInfosByTag("com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker").get().size }
        val sentBefore = sent()
        fabContainer.getChildAt(0).performClick()
        // The pending chat id is set after the fab click, so the pause and resume that follow find
        // it and ask for feedback.
        StartProgram.appSettings().pendingChatBotFeedbackChatId = "chat-1"
        // performPause and performResume are Activity's own lifecycle steps, called through
        // reflection to imitate a return to the screen. The resume takes a boolean and a reason
        // string.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back from the chat"))
        // The positive smiley leads to the reasons sheet, which Home's child fragment manager
        // holds under the FeedbackBottomSheetDialog tag.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_smiley).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val sheet = home.childFragmentManager.findFragmentByTag("FeedbackBottomSheetDialog")!!.requireView()
        sheet.findViewById<ChipGroup>(R.id.selection_group).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One send adds exactly one feedback work item and clears the pending chat id.
        assertEquals(sentBefore + 1, sent())
        assertEquals(null, StartProgram.appSettings().pendingChatBotFeedbackChatId)
    }

    @Test
    fun myStoreCardFromTheShopShowsItsTextsAndItsButtonOpensItsLink() {
        StartProgram.appSettings().isBoardingDone = true
        signIn()
        // The served card JSON, whose label, message and button texts are expected back on the
        // card.
        put("v2/my_store_card", """{"card_style":"v1","label_icon":"shop_bag","label":"Your store","message":"Seeds near you",
            "button_text":"Open store","button_icon_type":"arrow_outward","link_url":"https://store.example/mine",
            "test_name":"my_store","variant_name":"a"}""")

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val homeItems = main.findViewById<RecyclerView>(R.id.home_items)
        val button = waitFor(homeItems) { homeItems.findViewById<Button>(R.id.my_store_button) }
        assertEquals("Your store", homeItems.findViewById<TextView>(R.id.my_store_label_text).text.toString())
        assertEquals("Seeds near you", homeItems.findViewById<TextView>(R.id.my_store_message).text.toString())
        assertEquals("Open store", button.text.toString())

        button.performClick()
        // The click starts an intent whose data is the served link_url.
        assertEquals("https://store.example/mine", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun promotedVideosFromRemoteConfigShowInTheCarouselWithTheirProducts() {
        StartProgram.appSettings().isBoardingDone = true
        signIn()
        put("v2/products/v-1", product("v-1", "Neem Oil"))
        put("v2/products/v-2", product("v-2", "Urea"))
        // Three entries; the third has a blank URL and is expected to be left out, leaving two
        // items in the carousel.
        val videos = """[{"youtube_video_url":"https://www.youtube.com/watch?v=dEI7oX0XxJw","video_duration_sec":29,"product_id":"v-1"},
            {"youtube_video_url":"https://youtu.be/djV11Xbc914","video_duration_sec":424,"product_id":"v-2"},
            {"youtube_video_url":" ","video_duration_sec":10,"product_id":"v-1"}]"""
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        var setInARow = 0
        // The same repeat-until-stable loop as for chat_bot_enabled, comparing the whole JSON
        // string.
        while (setInARow < 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (remoteConfig.getString("dukaan_promoted_videos_main_home_screen") == videos) setInARow++
            else setInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>("dukaan_promoted_videos_main_home_screen" to videos)) }
        }

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val homeItems = main.findViewById<RecyclerView>(R.id.home_items)
        val carousel = waitFor(homeItems) { homeItems.findViewById<DukaanPromotedProductCarouselView>(R.id.video_carousel) }
        // A wide, exact layout lets the carousel bind both items, so their product names can be
        // found.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 4000, 2000)
        assertEquals(2, carousel.adapter!!.itemCount)
        val shown = ArrayList<View>()
        listOf("Neem Oil", "Urea").forEach { carousel.findViewsWithText(shown, it, View.FIND_VIEWS_WITH_TEXT) }
        // One view per product name, so each video was matched to the product named by its
        // product_id.
        assertEquals(2, shown.size)
    }

    @Test
    fun aLocationUpdateInADistrictWithCarnotShowsTheTractorCard() {
        StartProgram.appSettings().isBoardingDone = true
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val key = IsCarnotEnabledUseCase.KEY_CARNOT_ENABLED_SUB_ADMIN_AREAS
        var setInARow = 0
        while (setInARow < 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Sets the district list under this key to Pune, with the same repeat-until-stable
            // loop.
            if (remoteConfig.getString(key) == "Pune") setInARow++ else setInARow = 0.also { remoteConfig.setDefaultsAsync(mapOf<String, Any>(key to "Pune")) }
        }
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()

        // The location service finds the user in Pune after Home has loaded.
        LocationStorage(StartProgram.app()).storeLocation(Location("test"), Address(Locale.ENGLISH).apply { subAdminArea = "Pune" }, null)
        // Hands LocationUpdated to the activity-scoped MainScreenLocationViewModel once the Pune
        // address is stored.
        ViewModelProvider(main)[MainScreenLocationViewModel::class.java].onLocationResult(LocationUpdated)
        val homeItems = main.findViewById<RecyclerView>(R.id.home_items)
        assertNotNull(waitFor(homeItems) {
            // Each try scrolls to the last item, so items beyond the first 4000 px get bound too.
            homeItems.scrollToPosition(homeItems.adapter!!.itemCount - 1)
            homeItems.findViewById<View>(R.id.carnot_title)
        })
    }

    private fun signIn() {
        // The shop's requests are signed with the user's token.
        StartProgram.app().applicationInfo.processName = StartProgram.app().packageName
        // Anonymous sign-in completes through the main looper, which is drained right after.
        FirebaseAuth.getInstance().signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Product JSON in which only the id and name vary; the optional fields are null or empty.
     */
    private fun product(id: String, name: String) =
        """{"id":"$id","name":"$name","localized_name":null,"description":null,"category":"PESTICIDE",
            "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
            "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}"""

    /**
     * Stores body at path on the local server so that the app's later request there gets it. Any
     * status but 200 fails the test at once.
     */
    private fun put(path: String, body: String) {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /** Lays the list out until [find] gives a view, letting the app's background work run between tries. */
    private fun <T : View> waitFor(homeItems: RecyclerView, find: () -> T?): T {
        // Up to 50 tries, 100 ms apart, so about five seconds before failing with "not shown".
        // Each try drains the looper and lays the list out at 1080 by 4000 px, so the adapter
        // binds the items that fit.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            homeItems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            homeItems.layout(0, 0, 1080, 4000)
            find()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("not shown")
    }
}
