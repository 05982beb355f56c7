/*
 * Drives the debug screen's pages under Robolectric. Each page test builds QaDebugActivity from
 * the start intent for one QaDebugFragment value. It finds a row in the page's RecyclerView by its
 * visible text and clicks it. It then checks a settings value, stored data, or the activity that
 * the click started. Started activities are read back with shadowOf(...).nextStartedActivity and,
 * where their behaviour matters, built and set up from that same intent. Asynchronous results are
 * awaited by polling a view or adapter for up to ten seconds, idling the main looper between
 * checks.
 */
package com.lanrotro.plantix.debug

import android.os.Looper
import android.app.Activity
import android.view.ContextThemeWrapper
import com.lanrotro.plantix.survey_ui.SurveyFlowView
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.survey_ui.model.SurveyQuestionUiItem
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.community.PostDetailsActivity
import com.lanrotro.plantix.debug.activities.DebugExtractDatabaseFileActivity
import com.lanrotro.plantix.debug.activities.DebugFertilizerProductsActivity
import com.lanrotro.plantix.debug.activities.DebugOpenPostActivity
import com.lanrotro.plantix.debug.activities.DebugMaterial3ThemeActivity
import com.lanrotro.plantix.debug.material3.examples.ColorMapFragment
import com.lanrotro.plantix.debug.material3.examples.DebugM3BottomSheet
import com.google.android.material.tabs.TabLayout
import com.lanrotro.plantix.debug.activities.DebugPesticideCalculatorActivity
import com.lanrotro.plantix.debug.activities.DebugPesticideInputBottomSheet
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.debug.activities.DebugSurveyUiActivity
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewSurveyItem
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.debug.fragments.DebugFieldsFragment
import com.lanrotro.plantix.debug.fragments.DebugProfitCalculatorFragment
import com.lanrotro.plantix.debug.activities.DebugDosAndDontsEventActivity
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.ondc.OndcAddressSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The debug screen's pages, each opened through the screen's start intent as settings opens it.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugPagesTest {

    /**
     * Returns the activity already created, started and resumed by setup(). The looper is then
     * idled so that work posted during setup, such as fragment transactions or list updates, has
     * run before the caller inspects views.
     */
    private fun open(page: QaDebugFragment): QaDebugActivity {
        // The page value travels in the intent, and the helpers below expect that page's fragment
        // in R.id.fragment_container.
        val intent = QaDebugActivity.getStartIntent(RuntimeEnvironment.getApplication(), page)
        val activity = Robolectric.buildActivity(QaDebugActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Clicks the first view under the page's list whose text contains the given string, matched
     * case-insensitively by FIND_VIEWS_WITH_TEXT. If no row matches, first() throws
     * NoSuchElementException and the test fails here.
     */
    private fun click(activity: QaDebugActivity, text: String) {
        // Takes the container's first child to be the list; any other view fails with
        // ClassCastException.
        val list = activity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView
        // Rows are only bound after a layout pass, so the list is measured and laid out at exactly
        // 1080 by 6000 pixels. Only rows that fit in that height exist as views and can be found
        // by text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        ArrayList<View>().also { list.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        // Runs what the click posted, such as list updates or fragment changes, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast is unchecked inside this function, so a wrong T fails with ClassCastException where
     * the caller uses the result, not here.
     */
    private fun <T> QaDebugActivity.page(): T {
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentById(R.id.fragment_container) as T
    }

    @Test
    fun profitCalculatorPageResetsTheBoardings() {
        val activity = open(QaDebugFragment.PROFIT_CALCULATOR)
        // The test holds the fragment's own settings object, so it reads exactly what the page's
        // reset wrote.
        val settings = activity.page<DebugProfitCalculatorFragment>().profitCalculatorSettings
        // Both flags start as true, so the false checks below can only pass if the click cleared
        // them.
        settings.isFinancialOverviewBoardingShown = true
        settings.isCropExpenseStaticBoardingShown = true
        click(activity, "Reset boarding")
        assertFalse(settings.isFinancialOverviewBoardingShown)
        assertFalse(settings.isCropExpenseStaticBoardingShown)
    }

    @Test
    fun fieldsPageResetsTheNewBadge() {
        // This build is preview: fields are on for users in India.
        StartProgram.appSettings().userCountryCode = "IN"
        val activity = open(QaDebugFragment.FIELDS)
        val settings = activity.page<DebugFieldsFragment>().fieldSettings
        // Set to true first, so the assertion shows the click cleared it.
        settings.setUserVisitedFields(true)
        click(activity, "Reset New Badge")
        assertFalse(settings.hasUserVisitedFields())
    }

    @Test
    fun locationPageDeletesTheStoredLocation() {
        // This is a separate LocationStorage instance, so the null check below only holds if it
        // reads the same backing data the page deleted from.
        val storage = LocationStorage(RuntimeEnvironment.getApplication())
        // The two null arguments are passed as they stand.
        storage.storeLocation(android.location.Location("test").apply { latitude = 17.4; longitude = 78.5 }, null, null)
        val activity = open(QaDebugFragment.LOCATION)
        click(activity, "Delete location")
        assertNull(storage.location)
        // After the deletion the page's list must show the hint exactly once, which shows the list
        // was rebuilt for the missing location.
        val list = activity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView
        val hints = ArrayList<View>().also { list.findViewsWithText(it, "Please update your location!", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, hints.size)
    }

    @Test
    fun dosAndDontsPageOpensTheInputPlayground() {
        val activity = open(QaDebugFragment.DOS_AND_DONTS)
        click(activity, "Open input playground")
        // nextStartedActivity takes the next intent recorded by the shadow. If the click started
        // nothing, the result is null and the !! on component fails the test.
        assertEquals(DebugDosAndDontsEventActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun ondcPageOpensTheAddresses() {
        val activity = open(QaDebugFragment.ONDC)
        click(activity, "Show addresses")
        assertEquals(OndcAddressSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fertilizerPageLoadsTheProductsOfAFertilizer() {
        // Starts an anonymous sign-in; the returned task is not awaited before the page is opened.
        FirebaseAuth.getInstance().signInAnonymously()
        val debugActivity = open(QaDebugFragment.FERTILIZER_CALCULATOR)
        click(debugActivity, "Start check products for npk")
        val started = shadowOf(debugActivity).nextStartedActivity
        // Builds the products activity from the exact intent the page started, so whatever extras
        // the page set reach it.
        val activity = Robolectric.buildActivity(DebugFertilizerProductsActivity::class.java, started).setup().get()
        // first() throws if the adapter holds no item with id "Urea".
        val item = activity.itemsAdapter.items.first { it.id == "Urea" }
        activity.loadProducts(item)
        // Waits at most 10,000 ms of wall time. Each round sleeps 50 ms, then idles the main
        // looper so results posted back from other threads are delivered. The loop stops early
        // once the text matches, and the assertion after it reports the last text if time ran out.
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.infoText.text.toString() != "Loaded Products for: Urea" && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Loaded Products for: Urea", activity.binding.infoText.text.toString())
        // The item is read again from the adapter rather than reusing the earlier reference, so
        // the check sees whatever object the adapter holds for "Urea" now.
        assertTrue(activity.itemsAdapter.items.first { it.id == "Urea" }.products is Success)
    }

    @Test
    fun fertilizerPageLeavesAReplacedLoadReadyToLoadAgain() {
        FirebaseAuth.getInstance().signInAnonymously()
        // Built without an intent, straight from the class.
        val activity = Robolectric.buildActivity(DebugFertilizerProductsActivity::class.java).setup().get()
        activity.loadProducts(activity.itemsAdapter.items.first { it.id == "Urea" })
        // A second row's load, started while the first is running, replaces the first one.
        activity.loadProducts(activity.itemsAdapter.items.first { it.id == "DAP" })
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.infoText.text.toString() != "Loaded Products for: DAP" && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the second row's load must finish with a Success.
        assertTrue(activity.itemsAdapter.items.first { it.id == "DAP" }.products is Success)
        // The replaced row's products are back to null, with neither a result nor a loading state
        // left, which leaves that row able to start a load again.
        assertNull(activity.itemsAdapter.items.first { it.id == "Urea" }.products)
    }

    @Test
    fun surveysPageRunsTheProductAwarenessSurvey() {
        // The shop's product search needs a signed-in user.
        FirebaseAuth.getInstance().signInAnonymously()
        val debugActivity = open(QaDebugFragment.SURVEYS)
        click(debugActivity, "Start Product Awareness survey")
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugSurveyUiActivity::class.java, started).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Waits until the adapter has at least one item, for at most ten seconds.
        while (activity.surveyAdapter.itemCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() requires exactly one item, and the cast requires it to be a
        // DiagnosisOverviewSurveyItem.
        val item = activity.surveyAdapter.items!!.single() as DiagnosisOverviewSurveyItem
        // The product-awareness flow must open on its Brands question.
        assertTrue(item.question is ProductAwarenessSurveyFlow.Question.Brands)
    }

    @Test
    fun surveyAnswersTakeChoicesAgainAfterAnExclusiveAnswerOfTheQuestionBefore() {
        // A plain Activity hosts the view alone, with no debug screen around it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Wrapping the context in R.style.Theme_App makes the view inflate with the app's theme
        // rather than whatever theme the plain Activity has.
        val flow = SurveyFlowView(ContextThemeWrapper(activity, R.style.Theme_App))
        activity.setContentView(flow)
        // Only the third answer, "None", is exclusive.
        val used = listOf(SurveyAnswerUiItem("neem", "Neem oil"), SurveyAnswerUiItem("urea", "Urea"), SurveyAnswerUiItem("none", "None", isExclusiveAnswer = true))
        flow.bindQuestion(SurveyQuestionUiItem("used", "What did you use?"), used, emptyList(), 1, 2, false, false, true, false)
        val answers = flow.findViewById<ViewGroup>(R.id.survey_answers_group)
        // Clicking the exclusive answer at index 2 must disable the others, checked on the answer
        // at index 0.
        answers.getChildAt(2).performClick()
        assertFalse(answers.getChildAt(0).isEnabled)

        val crops = listOf(SurveyAnswerUiItem("rice", "Rice"), SurveyAnswerUiItem("wheat", "Wheat"), SurveyAnswerUiItem("cotton", "Cotton"))
        // Binds a second question into the same view, so the answers group found earlier is
        // reused.
        flow.bindQuestion(SurveyQuestionUiItem("crops", "What do you grow?"), crops, emptyList(), 2, 2, false, false, false, true)
        // None of the three new answers may stay disabled from the earlier exclusive choice.
        assertTrue((0 until answers.childCount).all { answers.getChildAt(it).isEnabled })
    }

    @Test
    fun plantProtectionProductPageCalculatesATypedInTreatment() {
        val debugActivity = open(QaDebugFragment.PLANT_PROTECTION_PRODUCT)
        click(debugActivity, "Start Calculator")
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugPesticideCalculatorActivity::class.java, started).setup().get()
        // With no treatment set yet, the calculate button starts disabled.
        assertFalse(activity.binding.calculatorInput.calculatorButton.isEnabled)
        activity.binding.debugSetPesticideButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one DebugPesticideInputBottomSheet among the activity's
        // fragments after the click.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DebugPesticideInputBottomSheet>().single()
        // Chooses the soil application method before typing values, so the ranges below are read
        // for that method.
        sheet.bindApplicationMethodItem(sheet.createPesticideApplicationMethodItems().first { it.type == ApplicationMethod.SOIL_APPLICATION })
        with(sheet.binding) {
            minDosageInput.setText("100")
            maxDosageInput.setText("200")
            minTreatmentIntervalDaysInput.setText("7")
            maxTreatmentIntervalDaysInput.setText("14")
            minTreatmentCountInput.setText("1")
            maxTreatmentCountInput.setText("2")
            preHarvestIntervalsInput.setText("21")
            // Confirming the sheet hands the typed treatment back to the calculator activity once
            // the looper is idled.
            debugSetPesticideButton.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if no treatment reached the activity.
        val treatment = activity.treatment!!
        // The test expects soil application to give grams per hectare. It also expects the maximum
        // typed as "200" to arrive as 200.0, compared with zero tolerance.
        assertEquals(DosageUnit.GRAM_PER_HECTARE, treatment.dosageUnit)
        assertEquals(200.0, treatment.dosageMax, 0.0)
        assertTrue(activity.binding.calculatorInput.calculatorButton.isEnabled)
    }

    @Test
    fun plantProtectionProductInputKeepsItsButtonOffForADosageThatIsNoNumber() {
        val activity = Robolectric.buildActivity(DebugPesticideCalculatorActivity::class.java).setup().get()
        activity.binding.debugSetPesticideButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DebugPesticideInputBottomSheet>().single()
        sheet.bindApplicationMethodItem(sheet.createPesticideApplicationMethodItems().first { it.type == ApplicationMethod.SOIL_APPLICATION })
        with(sheet.binding) {
            // "." cannot be read as a number, so the confirm button has to stay disabled even with
            // every other field filled.
            minDosageInput.setText(".")
            maxDosageInput.setText("200")
            minTreatmentIntervalDaysInput.setText("7")
            maxTreatmentIntervalDaysInput.setText("14")
            minTreatmentCountInput.setText("1")
            maxTreatmentCountInput.setText("2")
            preHarvestIntervalsInput.setText("21")
            assertFalse(debugSetPesticideButton.isEnabled)
            // Replacing only the minimum dosage enables the button with no further action, which
            // shows the sheet re-checks its input on each text change.
            minDosageInput.setText("100")
            assertTrue(debugSetPesticideButton.isEnabled)
        }
    }

    @Test
    fun developPageExportsTheDatabase() {
        // The app's database file (Room's provider is a process-wide singleton, so each test writes its own).
        RuntimeEnvironment.getApplication().openOrCreateDatabase("gartenbank_v2.db", 0, null).use {
            // Creating a table gives the database file content on disk, which the final length
            // check needs.
            it.execSQL("CREATE TABLE IF NOT EXISTS debug_export (x INTEGER)")
        }
        val debugActivity = open(QaDebugFragment.DEVELOP)
        click(debugActivity, "Export Plantix database")
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugExtractDatabaseFileActivity::class.java, started).setup().get()
        val info = activity.findViewById<TextView>(R.id.debug_extract_database_info)
        val end = System.currentTimeMillis() + 10_000
        // Waits until the export screen writes any text into its info view.
        while (info.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The info text after "Exported to: " is read as a file path. If the prefix is missing,
        // removePrefix leaves the text unchanged, the path does not exist, and length() returns 0,
        // so the check fails.
        assertTrue(File(info.text.removePrefix("Exported to: ").toString()).length() > 0)
    }

    @Test
    fun developPageOpensAPostByKey() {
        val debugActivity = open(QaDebugFragment.DEVELOP)
        // The "Open Post by Key" row is only found after the dev options are shown, so the two
        // clicks must come in this order.
        click(debugActivity, "Show dev options")
        click(debugActivity, "Open Post by Key")
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugOpenPostActivity::class.java, started).setup().get()
        activity.findViewById<EditText>(R.id.debug_open_post_key).setText("post-1")
        activity.findViewById<View>(R.id.debug_open_post_button).performClick()
        // Read from the open-post activity's shadow, not the debug screen's, because that activity
        // starts the post screen.
        val postIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, postIntent.component!!.className)
    }

    @Test
    fun developPageOpensTheMaterial3Examples() {
        val debugActivity = open(QaDebugFragment.DEVELOP)
        click(debugActivity, "Show dev options")
        click(debugActivity, "Open Material 3 theme")
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugMaterial3ThemeActivity::class.java, started).setup().get()
        val toc = activity.findViewById<RecyclerView>(R.id.toc_list)
        // Lays out the table of contents at 1080 by 2000 pixels so its first row is bound and can
        // be clicked.
        toc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        toc.layout(0, 0, 1080, 2000)
        toc.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first entry must show the color map in the activity's fragment container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ColorMapFragment)
    }

    @Test
    fun material3ExamplesOpenTheOverlaysSelectablesAndTabsPages() {
        val debugActivity = open(QaDebugFragment.DEVELOP)
        click(debugActivity, "Show dev options")
        click(debugActivity, "Open Material 3 theme")
        val activity = Robolectric.buildActivity(DebugMaterial3ThemeActivity::class.java, shadowOf(debugActivity).nextStartedActivity).setup().get()
        // Pops the back stack first so the table of contents is visible again after the previous
        // tile. On the first call the stack is empty and nothing is popped. The function returns
        // the root view of the fragment the tile opened.
        fun openTile(title: String): View {
            activity.supportFragmentManager.popBackStackImmediate()
            val toc = activity.findViewById<RecyclerView>(R.id.toc_list)
            toc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            toc.layout(0, 0, 1080, 4000)
            // Finds the title's text view, then clicks the whole list row that contains it. The !!
            // fails if the text is not inside a row.
            toc.findContainingItemView(ArrayList<View>().also { toc.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.first())!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        }

        openTile("Overlays").findViewById<View>(R.id.debug_bottomsheet_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The bottom sheet must be the only fragment in the overlays page's child fragment
        // manager.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.single() is DebugM3BottomSheet)
        val selectables = openTile("Selectables")
        // One click on the parent checkbox must check all four child checkboxes.
        selectables.findViewById<View>(R.id.checkbox_parent).performClick()
        assertTrue(listOf(R.id.checkbox_child_1, R.id.checkbox_child_2, R.id.checkbox_child_3, R.id.checkbox_child_4)
            .all { selectables.findViewById<CheckBox>(it).isChecked })
        // The tabs page must show exactly 3 tabs.
        assertEquals(3, openTile("Tabs").findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun material3ExamplesCloseOnBackAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugMaterial3ThemeActivity::class.java).setup()
        // After recreate(), get() returns the new activity instance, so back handling has to be in
        // place on that instance too.
        controller.recreate()
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
