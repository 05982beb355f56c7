/*
 * Opens DukaanActivity with product, category, plant protection and lead arguments, and checks
 * what its list, like buttons, contact sheet, calculator and lead form show for responses stored
 * on LocalServer. JUnit builds a new instance for each test, so the field initializer starts the
 * server once per test; signIn runs before each test and stop after it. The app's database
 * outlives a test, so the like tests use product ids no other like test uses. Helpers advance the
 * main looper while sleeping, reach fragments through the nav host, read Firestore's stored
 * documents through reflection, and run queued WorkManager work directly.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.repositories.worker.SendProductLeadWorker
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.ui.view.ThumbVoteView
import com.lanrotro.plantix.worker.testWorkerParameters
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * DukaanActivity opened with the arguments the deep-link router builds for a product and a category link; the
 * product's shops nearby and their contact sheet.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Evaluated per test instance. Every put appends its path to this base.
     */
    private val url = LocalServer.start()

    @Before
    fun signIn() {
        // The shop's requests are signed with the user's token: App signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // Lets the sign-in's main-thread callbacks run before any screen makes a request.
        idle()
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun aProductLinkShowsTheProductAndItsLikeButtonLikesIt() {
        // Another product than the category test's: the app's database outlives a test.
        put("v2/products/p-2", product("p-2", likes = 3, liked = false))
        // The same product, with the same counts, is also stored at the list path.
        put("v2/products", "[${product("p-2", likes = 3, liked = false)}]")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-2", "deeplink"))
        ).setup().get()
        // Safe call: the product name view is absent until the details have loaded.
        waitFor { activity.findViewById<TextView>(R.id.product_name)?.text == "Neem Oil" }
        val like = activity.findViewById<ThumbVoteView>(R.id.like_button)
        // liked_by_me false gives a button that has not voted.
        assertTrue(!like.hasVoted)

        like.performClick()
        // The vote may only show once the click has been handled, so it is awaited before the
        // assert.
        waitFor { like.hasVoted }
        assertTrue(like.hasVoted)
    }

    @Test
    fun aCategoryLinkListsItsProductsNearbyAndAClickedProductShowsItsLikesWhenTheListComesBack() {
        // The category's nearby products are looked up around a stored location.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // The nearby reply wraps each product in a product field.
        put("v2/products/nearby", """[{"product":${product("p-1", likes = 3, liked = false)}}]""")
        // The product as the shop knows it now: liked by the user since the page was loaded.
        put("v2/products", "[${product("p-1", likes = 4, liked = true)}]")

        val controller = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, ProductCategoryArguments(DukaanProductCategory.PESTICIDES))
        ).setup()
        val card = waitForCard(controller.get())
        assertEquals("Neem Oil", card.findViewById<TextView>(R.id.product_name).text)
        // The card shows 3, the count from the nearby reply, not the 4 stored at v2/products.
        assertEquals("3", card.findViewById<ThumbVoteView>(R.id.product_likes).findViewById<TextView>(com.lanrotro.plantix.ui.R.id.thumb_vote_count).text)

        card.performClick()
        // The card opens the product's details.
        val details = shadowOf(controller.get()).nextStartedActivity
        assertEquals("p-1", IntentCompat.getParcelableExtra(details, "KEY_ARGUMENTS", ProductDetailsArguments::class.java)?.productId)
        // Fifty rounds of idling plus a 20 ms sleep, about a second, let pending work finish
        // before the recreate.
        repeat(50) { idle() }
        // Rebuilds the activity as a configuration change would. The new card is expected to carry
        // liked_by_me true from v2/products.
        controller.recreate()
        waitFor { waitForCard(controller.get()).findViewById<ThumbVoteView>(R.id.product_likes).hasVoted }
        assertTrue(waitForCard(controller.get()).findViewById<ThumbVoteView>(R.id.product_likes).hasVoted)
    }

    @Test
    fun aProductLikedAndUnlikedFromTheCategoryShowsItsFirstLikesWhenTheListComesBack() {
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // Another product than the other tests': the app's database outlives a test.
        put("v2/products/nearby", """[{"product":${product("p-3", likes = 3, liked = false)}}]""")
        // p-3 is stored at the nearby, details and list paths, so every screen here reads the same
        // unliked state.
        put("v2/products/p-3", product("p-3", likes = 3, liked = false))
        put("v2/products", "[${product("p-3", likes = 3, liked = false)}]")
        val controller = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, ProductCategoryArguments(DukaanProductCategory.PESTICIDES))
        ).setup()
        waitForCard(controller.get()).performClick()
        // The card's click starts a details intent, which is built here as a second
        // DukaanActivity.
        val details = Robolectric.buildActivity(DukaanActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        // A lambda, so the button is looked up again on each call instead of being held.
        val like = { details.findViewById<ThumbVoteView>(R.id.like_button) }
        waitFor { like()?.isShown == true }

        like().performClick()
        waitFor { like().hasVoted }
        // Idles between the clicks, so the like has been handled before the unlike.
        repeat(20) { idle() }
        like().performClick()
        waitFor { !like().hasVoted }
        repeat(50) { idle() }
        controller.recreate()
        // Liking and then unliking returns to liked_by_me false, so the card shows no vote after
        // the recreate.
        assertEquals(false, waitForCard(controller.get()).findViewById<ThumbVoteView>(R.id.product_likes).hasVoted)
    }

    @Test
    fun aShopNearbyThatHasTheProductOpensItsContactSheetWhoseCallButtonDialsTheShop() {
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        put("v2/products/p-3", product("p-3", likes = 0, liked = false))
        put("v2/products", "[${product("p-3", likes = 0, liked = false)}]")
        // The nearby shop's id 7 is what the contact sheet uses to fetch v2/retailers/7.
        put("v2/retailers/nearby", """[{"id":7,"name":"Kisan Store","address":"Main Road","store_front_image_urls":[],"town":"Rampur",
            "level":"PARTNER","latitude":20.01,"longitude":78.0,"phone_number":"+911234","distance_to_farmer":1.1}]""")
        put("v2/retailers/7", """{"id":7,"partner_app_id":null,"name":"Kisan Store","street_address":"Main Road","images":[],
            "town":"Rampur","level":"PARTNER","latitude":20.01,"longitude":78.0,
            "contacts":[{"messaging_enabled":true,"name":"Ravi","phone_number":"+911234"}]}""")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-3", "deeplink"))
        ).setup().get()
        // Assigned inside waitFor, so the row found on the last poll is kept.
        var shopRow: android.view.View? = null
        waitFor {
            // The product's head, the shops' head, then the shops.
            shopRow = activity.findViewById<RecyclerView>(R.id.content)?.findViewHolderForAdapterPosition(2)?.itemView
            shopRow != null
        }
        assertEquals("Kisan Store", shopRow!!.findViewById<TextView>(R.id.shop_name).text.toString())
        shopRow!!.findViewById<android.view.View>(R.id.contact_button).performClick()

        // The nav host's single child fragment is the details page. The sheet is added among that
        // page's child fragments under the contact_fragment tag.
        val details = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.single()
        val sheet = details.childFragmentManager.findFragmentByTag("contact_fragment") as DukaanShopContactBottomSheetDialog
        // The owner's name comes from the contacts in v2/retailers/7, so it shows once that second
        // request has answered.
        waitFor { sheet.binding.ownerContent.ownerName.text.toString() == "Ravi" }
        assertEquals("Kisan Store", sheet.binding.shopContent.shopName.text.toString())
        sheet.binding.callContactButton.performClick()
        // The call button's ACTION_DIAL intent is recorded by Robolectric rather than dialled,
        // with the contact's number as a tel: URI.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+911234", dial.dataString)
    }

    @Test
    fun theBottomContactButtonOpensTheContactSheetOfTheFirstShopNearby() {
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // Here only the product's details and the shops are stored, not the list path.
        put("v2/products/p-3", product("p-3", likes = 0, liked = false))
        put("v2/retailers/nearby", """[{"id":7,"name":"Kisan Store","address":"Main Road","store_front_image_urls":[],"town":"Rampur",
            "level":"PARTNER","latitude":20.01,"longitude":78.0,"phone_number":"+911234","distance_to_farmer":1.1}]""")
        put("v2/retailers/7", """{"id":7,"partner_app_id":null,"name":"Kisan Store","street_address":"Main Road","images":[],
            "town":"Rampur","level":"PARTNER","latitude":20.01,"longitude":78.0,
            "contacts":[{"messaging_enabled":true,"name":"Ravi","phone_number":"+911234"}]}""")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-3", "deeplink"))
        ).setup().get()
        // Waits until the button is actually shown, not merely present in the layout.
        waitFor { activity.findViewById<android.view.View>(R.id.contact_bottom_button)?.isShown == true }
        activity.findViewById<android.view.View>(R.id.contact_bottom_button).performClick()

        // Reaches the sheet the same way the shop-row test does, through the details fragment's
        // children.
        val details = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.single()
        val sheet = details.childFragmentManager.findFragmentByTag("contact_fragment") as DukaanShopContactBottomSheetDialog
        waitFor { sheet.binding.shopContent.shopName.text.toString() == "Kisan Store" }
        assertEquals("Kisan Store", sheet.binding.shopContent.shopName.text.toString())
    }

    /** A product that is a plant protection product (stored as a disease's advice stores it), opened from that disease's products. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aPlantProtectionProductShowsItsSectionAndItsCalculatorTheDosageForTheArea() {
        // runBlocking waits until the upsert is done, so the row is stored before the screen reads
        // it.
        runBlocking {
            DatabaseProvider.getInstance(app).plantProtectionDao().upsertProducts(listOf(PlantProtectionProductData(
                PlantProtectionProductEntity("ppp-9", "Azadirachtin", Toxicity.MODERATE, PlantProtectionProduct.Type.INSECTICIDE,
                    true, false, listOf(ControlMethod.CURATIVE), 0L),
                listOf(PlantProtectionTargetCropPathogensEntity("ppp-9", Crop.RICE, listOf(101))),
            )))
        }
        // replaceFirst on the first brace puts a compound at the front of the product object. The
        // compound's plant_protection_product_id points at the row stored above.
        val product = product("p-4", likes = 0, liked = false)
            .replaceFirst("{", """{"compound":{"name":"Azadirachtin 1%","plant_protection_product_id":"ppp-9"},""")
        put("v2/products/p-4", product)
        put("v2/products", "[$product]")
        // A dosage of 500 to 1000 ml/ha, which the calculator multiplies by the area entered
        // below.
        put("v1/treatments", """[{"id":"t-9","application_method":"foliar_spray","control_methods":["curative"],"dosage_min":500,""" +
            """"dosage_max":1000,"dosage_unit":"ml/ha","dilution_min":200,"dilution_max":300,"treatments_min":1,"treatments_max":1}]""")
        // With hectares as the area unit, the input 2 below is read as 2 ha.
        AppSettingsImpl(app).setAreaUnitId(AreaUnit.Hectare.id)

        // RICE, 101 and CURATIVE are the same crop, the same list entry and the same control
        // method as the stored target and the treatment.
        val activity = Robolectric.buildActivity(DukaanActivity::class.java, DukaanActivity.getStartIntent(app,
            PlantProtectionProductDetailsArguments("p-4", "pathogen_products", Crop.RICE, 101, ControlMethod.CURATIVE))).setup().get()
        // Looked up again on each call. The tall window from the qualifiers lets the list lay out
        // more rows at once.
        val calculate = { activity.findViewById<View>(R.id.content)?.findViewById<View>(R.id.calculator_button) }
        waitFor { calculate()?.isEnabled == true }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.any { "Azadirachtin 1%" in it })
        assertTrue(shown.contains(app.getString(com.lanrotro.plantix.res.R.string.plant_protection_product_application_method)))

        calculate()!!.performClick()
        val details = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.single()
        // Found under the pesticide_calculator tag among the details fragment's children.
        val dialog = details.childFragmentManager.findFragmentByTag("pesticide_calculator")!!.requireView()
        dialog.findViewById<EditText>(R.id.input).setText("2")
        dialog.findViewById<View>(R.id.calculator_button).performClick()
        // 500–1000 ml per ha on 2 ha.
        val dosage = app.getString(com.lanrotro.plantix.R.string.from_to_range, "1 l", "2 l")
        waitFor { texts(activity.window.decorView).any { dosage in it } }
        assertTrue(texts(activity.window.decorView).any { dosage in it })
    }

    /** A user signed in with a phone number; the product is a lead product. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aLeadProductShowsTheLeadFormWithTheUsersNumberWhoseSendingQueuesTheLead() {
        // Signs in by phone, so the lead form has a number to prefill.
        signInWithPhone("+919876543210")
        // The location carries an address naming the state and the sub-admin area.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 18.5; longitude = 73.8 },
            Address(Locale.ENGLISH).apply { adminArea = "Maharashtra"; subAdminArea = "Pune" }, null)
        // is_lead is added at the front of the product object with the same replaceFirst approach.
        val product = product("p-5", likes = 0, liked = false).replaceFirst("{", """{"is_lead":true,""")
        put("v2/products/p-5", product)
        put("v2/products", "[$product]")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-5", "deeplink"))
        ).setup().get()
        waitFor { activity.findViewById<EditText>(R.id.lead_form_phone_input) != null }
        assertEquals("+919876543210", activity.findViewById<EditText>(R.id.lead_form_phone_input).text.toString())
        activity.findViewById<EditText>(R.id.lead_form_name_input).setText("Ravi")
        activity.findViewById<View>(R.id.lead_form_submit_button).performClick()
        waitFor { activity.findViewById<View>(R.id.lead_submitted_content)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.lead_submitted_content).isShown)

        // Submitting only queues work. Running it here is what writes the lead to Firestore.
        assertEquals(ListenableWorker.Result.success(), runQueued(SendProductLeadWorker::class.java))
        // Reads a map named documents, keyed by document path, from the Firestore instance, and
        // keeps the product_lead entries.
        val leads = ReflectionHelpers.getField<Map<String, Map<String, Any?>>>(FirebaseFirestore.getInstance(), "documents")
            .filterKeys { it.startsWith("product_lead/") }.values
        // Takes the last lead for p-5 among those stored.
        val lead = leads.last { it["product_id"] == "p-5" }
        assertEquals("Ravi", lead["user_name"])
        assertEquals("+919876543210", lead["user_phone_number"])
    }

    @Test
    fun aProductsVideosShowInItsMediaHeadAfterItsImage() {
        // One video next to the product's image gives the media pager two pages, as asserted
        // below.
        val product = product("p-6", likes = 0, liked = false).replaceFirst("{", """{"videos":[{"url":"https://www.youtube.com/watch?v=dEI7oX0XxJw",
            "duration_sec":29,"rank":1,"type":"youtube","title":"How to spray"}],""")
        put("v2/products/p-6", product)
        put("v2/products", "[$product]")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-6", "deeplink"))
        ).setup().get()
        waitFor { activity.findViewById<View>(R.id.watch_video_badge)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.watch_video_badge).visibility)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
    }

    @Test
    fun shopsNearbyThatCannotBeLoadedShowTheirErrorRow() {
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        put("v2/products/p-7", product("p-7", likes = 0, liked = false))
        put("v2/products", "[${product("p-7", likes = 0, liked = false)}]")
        // Not the list of shops the app reads.
        put("v2/retailers/nearby", "{}")

        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-7", "deeplink"))
        ).setup().get()
        // The first title inside the list is taken as the error row's title.
        val errorTitle = { activity.findViewById<RecyclerView>(R.id.content)?.findViewById<TextView>(R.id.title)?.text?.toString() }
        waitFor { errorTitle() != null }
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_inline_error_title), errorTitle())
    }

    /**
     * verifyPhoneNumber delivers a verification id to onCodeSent. That id, with a fixed code,
     * makes the credential to sign in with.
     */
    private fun signInWithPhone(number: String) {
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(number)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(exception: FirebaseException) {}
                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            }).build())
        // The id arrives through main-thread callbacks, so it is read only after idling. The !!
        // below fails if onCodeSent never ran.
        idle()
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, "123456"))
        idle()
        // As the app finds the signed-in user at its next start.
        (app as App).userRepository.initializeAuthentication()
        idle()
    }

    /** Runs the queued work with the input WorkManager stored for it, as App's factory builds it. */
    private fun runQueued(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        // single: exactly one work item must carry the worker's class name as a tag.
        val info = workManager.getWorkInfosByTag(worker.name).get().single()
        // Reads the stored input from WorkManager's own database, off the main thread.
        val input = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.input }
        val built = (app as App).workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, worker.name, testWorkerParameters(input)) as CoroutineWorker
        // doWork runs on an IO coroutine while the main looper advances in 10 ms steps, so any
        // work it posts to the main thread can finish. Awaiting with runBlocking alone would block
        // that thread.
        val result = CoroutineScope(Dispatchers.IO).async { built.doWork() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    /**
     * Walks the views depth first in child order. EditTexts and Buttons count too, because they
     * extend TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the list's second row. If it never appears within ten seconds, the !! below throws.
     */
    private fun waitForCard(activity: DukaanActivity): android.view.View {
        var card: android.view.View? = null
        waitFor {
            // The category's description heads the list; the product card follows.
            card = activity.findViewById<RecyclerView>(R.id.content)?.findViewHolderForAdapterPosition(1)?.itemView
            card != null
        }
        return card!!
    }

    /**
     * Builds the product JSON for an id, a like count and a liked flag. Other tests prepend fields
     * by replacing its first brace.
     */
    private fun product(id: String, likes: Int, liked: Boolean) =
        """{"id":"$id","name":"Neem Oil","localized_name":null,"description":null,"category":"PESTICIDE",
            "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
            "is_quality_checked_by_plantix":true,"likes_count":$likes,"liked_by_me":$liked}"""

    /**
     * Appends path to the server's base and stores body there. The 200 check fails the test at
     * once if the server refuses it.
     */
    private fun put(path: String, body: String) {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * Runs the main looper's pending tasks, then sleeps 20 ms so background threads can move on.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Idles until the condition holds or ten seconds pass, without asserting. Callers check the
     * state themselves afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }
}
