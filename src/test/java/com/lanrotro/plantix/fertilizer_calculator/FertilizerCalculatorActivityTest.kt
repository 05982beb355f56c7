/*
 * Robolectric tests that drive the fertilizer calculator through its screens against LocalServer,
 * which `put` primes with canned answers. Each scenario starts with `calculateForTwentyTrees`. It
 * stores a calculation answer, makes mango the last crop, navigates from a bare activity, builds
 * the calculator from the intent that navigation started, and submits 20 trees. The tests then
 * poll with `waitFor`, which advances the main looper until a condition holds or ten seconds pass.
 * They read the screen through `texts`, which collects the text of every TextView in a view tree.
 * LocalServer is stopped after each test, so each test primes it again through `put`.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CropFeatureSettingsImpl
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.fertilizer_ui.FertilizerValueInputView
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementBannerView
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.tapAtItsCentre
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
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
class FertilizerCalculatorActivityTest {

    /**
     * The Robolectric application, used by the helpers for string resources and for the settings
     * objects the tests write to.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test and stops the server that each `put` started.
     */
    @After
    fun stop() = LocalServer.stop()

    /**
     * Home opens the calculator on the crop last calculated for; the backend's scheme (bags per ha) is scaled to the entered trees.
     * The banner ad's text lies inside the banner; a tap on its button opens the ad's link, as a tap on the banner does.
     */
    @Test
    fun homeOpensTheCalculatorWhichScalesTheSchemeToTheEnteredTrees() {
        val calculator = calculateForTwentyTrees()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        // The result rows lie below the first screen, so each poll scrolls to the last item before
        // looking for the amount. `waitFor` returns quietly when it times out, which is why the
        // assertion follows.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); amount in texts(list) }
        assertTrue(amount in texts(list))

        // No ad server answers here: the banner gets an ad as the calculator's ad model hands it over.
        val banner = calculator.findViewById<AdvertisementBannerView>(R.id.ad_banner_container)
        // The banner is made visible by hand because no ad load sets it here. The image ad bound
        // on the next line carries the click link that the last assertion expects.
        banner.isVisible = true
        banner.bindAd(AdItem.Image("ad-1", 1L, "https://ads.example/click/1", AdItem.Standard.Decoration("Urea", "Nitrogen for your trees", "Buy", null), {}, "https://img.example/ad.png"))
        // Measuring and laying out the whole window at 1080 by 1920 gives the banner and its
        // children real positions and sizes for the containment check below.
        calculator.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // The ad's text lies inside the banner.
        val text = banner.findViewById<View>(R.id.ad_text)
        // `getLocationInWindow` fills each two-element array with x at index 0 and y at index 1.
        val (bannerAt, textAt) = listOf(banner, text).map { IntArray(2).also(it::getLocationInWindow) }
        // The text must be shown, have a nonzero height, and have its rectangle inside the
        // banner's on both axes. For example, a banner at y 1700 that is 200 high needs the text's
        // top at 1700 or lower and its bottom at 1900 or higher.
        assertTrue(text.isShown && text.height > 0 && textAt[1] >= bannerAt[1] && textAt[1] + text.height <= bannerAt[1] + banner.height &&
            textAt[0] >= bannerAt[0] && textAt[0] + text.width <= bannerAt[0] + banner.width)
        val button = banner.findViewById<View>(R.id.ad_button)
        tapAtItsCentre(button)
        // Idling the main looper runs any work the tap posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity started by the tap must carry the click link bound to the ad above as its
        // data.
        assertEquals("https://ads.example/click/1", shadowOf(calculator).nextStartedActivity?.dataString)
    }

    /** The result card's details open the combination screen, which shows the week's amount scaled the same way. */
    @Test
    fun viewDetailsOpensTheCombinationWithItsAmounts() {
        val calculator = calculateForTwentyTrees()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        // The nutrient boxes run N, P, K, as the screen's text says, each box's key above its amount.
        waitFor { list.scrollToPosition(0); calculator.findViewById<View>(R.id.nutrients_view)?.isShown == true }
        // The three boxes are looked up inside the nutrients view, in N, P, K order.
        val boxes = listOf(R.id.nutrient_item_n, R.id.nutrient_item_p, R.id.nutrient_item_k).map { calculator.findViewById<View>(R.id.nutrients_view).findViewById<View>(it) }
        // The failure message lists each box's top beside its key's top. The check needs the tops
        // to rise strictly from N to K, so the boxes stack downward. It also needs each key's
        // bottom to sit at or above its amount's top.
        assertTrue(boxes.map { it.top to it.findViewById<View>(R.id.nutrient_key).top }.toString(), boxes.zipWithNext { a, b -> a.top < b.top }.all { it } &&
            boxes.all { it.findViewById<View>(R.id.nutrient_key).bottom <= it.findViewById<View>(R.id.nutrient_amount).top })
        // The details button lives in the last row, so each poll scrolls to the end until that row
        // is bound.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); calculator.findViewById<View>(R.id.view_details_button) != null }
        calculator.findViewById<View>(R.id.view_details_button).performClick()

        // The week label is formatted with "1" because the canned calculation has a single
        // application in week 1.
        val week = app.getString(R.string.cc_stage_list_week, "1")
        waitFor { week in texts(calculator.window.decorView) }
        // The combination screen shows both the week label and the same 200 kg amount as the
        // result card.
        assertTrue(week in texts(calculator.window.decorView) && amount in texts(calculator.window.decorView))
    }

    /** Recreated, e.g. after a rotation, the calculator keeps its screens: the result card's details still open. */
    @Test
    fun theRecreatedCalculatorStillOpensTheDetails() {
        // With `recreated`, the activity is recreated after setup and before the trees are
        // entered, so the calculation runs on the new instance.
        val calculator = calculateForTwentyTrees(recreated = true)
        val list: RecyclerView = calculator.findViewById(R.id.content)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); calculator.findViewById<View>(R.id.view_details_button) != null }
        calculator.findViewById<View>(R.id.view_details_button).performClick()

        val week = app.getString(R.string.cc_stage_list_week, "1")
        waitFor { week in texts(calculator.window.decorView) }
        assertTrue(week in texts(calculator.window.decorView))
    }

    /** In India the card finds the shop's products for its fertilizers: a fertilizer's chip filters the row, a product opens its details. */
    @Test
    fun findProductsShowsTheShopsProductsWhichAChipFiltersAndAProductOpens() {
        // The product search is tied to India, so the country code is set before the calculator
        // opens.
        AppSettingsImpl(app).userCountryCode = "IN"
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // Each product query carries a fertilizer's N, P and K values. The DAP chip below shows
        // how they pair up: filtering on DAP leaves only Green Star, so 18-46-0 is DAP's query and
        // 46-0-0 is urea's.
        put("v2/products?nitrogen=46&phosphorus=0&potassium=0&page=1&per_page=10", product("p-f1", "Kisan Gold"))
        put("v2/products?nitrogen=18&phosphorus=46&potassium=0&page=1&per_page=10", product("p-f2", "Green Star"))
        val calculator = calculateForTwentyTrees()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); calculator.findViewById<View>(R.id.find_products_button)?.isShown == true }
        calculator.findViewById<View>(R.id.find_products_button).performClick()

        // The row is looked up anew on each call because it does not exist until the products
        // load.
        val row = { calculator.findViewById<RecyclerView>(R.id.products_row) }
        waitFor {
            // The products row sits in the last card, so every poll scrolls the content list to
            // its end.
            calculator.findViewById<RecyclerView>(R.id.content).run { scrollToPosition(adapter!!.itemCount - 1) }
            row() != null && "Green Star" in texts(row())
        }
        assertTrue("Kisan Gold" in texts(row()) && "Green Star" in texts(row()))
        // `texts` returns one string per TextView in child order. Using the index of "DAP" as a
        // child index therefore holds only while each chip is a direct child holding a single
        // text.
        texts(calculator.findViewById(R.id.filter_chips)).indexOf("DAP").let { calculator.findViewById<ViewGroup>(R.id.filter_chips).getChildAt(it) }.performClick()
        waitFor { "Kisan Gold" !in texts(row()) }
        // After the DAP filter, only Green Star remains in the row.
        assertEquals(1, row().childCount)

        row().getChildAt(0).performClick()
        // Tapping a product starts the shop's details screen, DukaanActivity.
        assertEquals(DukaanActivity::class.java.name, shadowOf(calculator).nextStartedActivity.component?.className)
    }

    /**
     * Builds a one-element JSON array in the products endpoint's shape. Only the id and name vary;
     * every other field is null, empty, zero or false.
     */
    private fun product(id: String, name: String) =
        """[{"id":"$id","name":"$name","localized_name":null,"description":null,"category":"FERTILIZER","company":{"name":"Agro",""" +
            """"image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],"is_quality_checked_by_plantix":false,""" +
            """"likes_count":0,"liked_by_me":false}]"""

    /** The area steps on above 10000: the field holds the whole "10000.5", which it reads back. */
    @Test
    fun areaStepsOnAboveTenThousand() {
        // The input view is built on a bare activity, apart from the calculator screen.
        val input = FertilizerValueInputView(Robolectric.buildActivity(Activity::class.java).setup().get())
        input.setAreaSize(10000.0)
        input.increaseArea()
        // A step from 10000.0 lands on 10000.5, so the step there is 0.5. The delta of 0.0 demands
        // that the value read back has no rounding.
        assertEquals(10000.5, input.areaSize, 0.0)
    }

    /**
     * Stores `body` on LocalServer as the answer for `path` by an HTTP PUT to the server's base
     * address.
     */
    private fun put(path: String, body: String) {
        (URL(LocalServer.start() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            // Reading the response code completes the exchange, so the answer is stored before the
            // caller goes on.
            responseCode
        }
    }

    // 20 trees count as 2 ha: 2 bags (100 kg) of urea per ha give 200 kg.
    private val amount get() = "200 " + app.getString(R.string.unit_short_kilogram)

    private fun calculateForTwentyTrees(recreated: Boolean = false): FertilizerCalculatorActivity {
        // The same list serves as week 1's application and as the totals: 2 bags of urea and 1 bag
        // of DAP per hectare.
        val ingredients = """[{"id":"Urea","name":"Urea","amount":2.0},{"id":"DAP","name":"DAP","amount":1.0}]"""
        put("v1/fertilizer/calculations",
            """[{"applications":[{"week":1,"ingredients":$ingredients}],"ingredients_unit":"bag","total_ingredients":$ingredients}]""")
        // Stored as the last crop for the fertilizer calculator, so home opens the calculator on
        // mango.
        CropFeatureSettingsImpl(app).setLastSelectedCropFeatureCrop(CropFeature.FERTILIZER_CALCULATOR, Crop.MANGO)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigation starts the calculator's intent from the bare activity. The next statement
        // reads that intent back from the activity's shadow.
        HomeNavigationImpl().navigateToFertilizerCalculator(home, "home")

        val calculator = Robolectric.buildActivity(FertilizerCalculatorActivity::class.java, shadowOf(home).nextStartedActivity).setup()
            .apply { if (recreated) recreate() }.get()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        // The nutrients row fills the test's small screen: the list is scrolled to the input row below it.
        waitFor { list.scrollToPosition(1); calculator.findViewById<View>(R.id.calculate_button) != null }
        // 20 is typed into the input before calculate is tapped, so the result rows are built for
        // 20 trees.
        calculator.findViewById<EditText>(R.id.value_input_editText).setText("20")
        calculator.findViewById<View>(R.id.calculate_button).performClick()
        return calculator
    }

    /**
     * Walks the tree depth first. A TextView, including subclasses such as buttons and edit
     * fields, gives its text; a group gives its children's texts in order; any other view gives
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls the condition. Between polls it advances the main looper's clock by 20 ms and sleeps
     * 20 ms of real time, so work on other threads, such as network calls, can finish. After 10000
     * ms it gives up without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
