/*
 * Drives the profit calculator's crop expenses screen under Robolectric on a tall screen. setUp
 * makes tomato a focus crop and a calculator crop and marks the screen's boarding as shown, and
 * tearDown wipes the shared database. Each test seeds transactions through
 * ProfitCalculatorRepositoryImpl and opens the tomato expenses through home navigation with
 * openTomatoExpenses. It then works the form and reads the stored rows back with expenses and
 * sales. The helpers find list rows by their text, click and then idle the main looper, and poll
 * with a waitFor that does not assert on its own.
 */
package com.lanrotro.plantix.profit_calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.tapAtItsCentre
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.repositories.ProfitCalculatorRepositoryImpl
import com.lanrotro.plantix.data.settings.ProfitCalculatorSettingsImpl
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A crop of the financial overview opens its expenses; a transaction there opens its editor. */
@RunWith(AppStartRunner::class)
// A tall screen lays out the transactions below the totals and the graph.
@Config(application = App::class, qualifiers = "h3000dp")
class CropExpensesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared instance, so rows seeded here are the ones the screens read.
     */
    private val db = DatabaseProvider.getInstance(app)
    /**
     * Writes the fixtures and reads back what the forms saved.
     */
    private val repository = ProfitCalculatorRepositoryImpl(app, db.profitCalculatorDao())

    @Before
    fun setUp() {
        runBlocking {
            // Tomato is stored as a focus crop and added as a calculator crop, so the overview
            // lists a tomato row.
            db.focusCropDao().insertFocusCrops(listOf(FocusCropEntity(Crop.TOMATO, true)))
            repository.addCrops(listOf(Crop.TOMATO))
        }
        // Set before any screen opens, so the expenses screen starts as if its boarding had
        // already been shown.
        ProfitCalculatorSettingsImpl(app).isCropExpenseStaticBoardingShown = true
    }

    /** The database outlives the test: its rows would count in the next test's totals. */
    @After
    fun tearDown() {
        // Room does not allow clearAllTables on the main thread, so it runs on a worker that is
        // joined before the next test.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
    }

    /** A crop with no transactions opens with the add form, without a click on "add". */
    @Test
    fun aFreshCropOpensWithTheAddFormAndAnExpenseEnteredThereIsStoredAndListed() {
        val calculator = openTomatoExpenses()
        // The fresh crop has no add button because the form is already open.
        assertNull(calculator.findViewById<View>(R.id.expenses_input_add_button))
        // Tapping the date field's layout must open the date picker.
        tapAtItsCentre(calculator.findViewById(R.id.date_input_layout))
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sits two fragment managers below the activity and is found by its tag.
        assertTrue(calculator.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it.childFragmentManager.findFragmentByTag("CropTransactionDatePicker") != null })
        calculator.findViewById<EditText>(R.id.price_input).setText("1500")
        val type = calculator.findViewById<AutoCompleteTextView>(R.id.expenses_type_input)
        // The type is chosen by calling the item listener directly with position 0 and no parent
        // view; the assertion below expects position 0 to be SEEDS.
        type.onItemClickListener.onItemClick(null, type, 0, 0)
        click(calculator.findViewById(R.id.save_button))

        // Waits until the expense is stored and the list shows it as a negative rupee amount.
        waitFor { expenses().isNotEmpty() && "-₹1,500" in texts(calculator.findViewById(R.id.content)) }
        // single() also fails if the save stored more than one expense.
        val expense = expenses().single()
        assertEquals(ExpenseType.SEEDS, expense.type)
        assertEquals(1500.0, expense.price, 0.0)
        assertTrue("-₹1,500" in texts(calculator.findViewById(R.id.content)))
    }

    /** The picker hands back a UTC midnight; west of UTC it must still read as the chosen day. */
    @Test
    fun westOfUtcConfirmingTheDatePickerKeepsTheExpensesDay() {
        val zone = TimeZone.getDefault()
        // In New York a UTC midnight is still the previous evening, which is the case this test
        // covers.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Local midnight on 10 March of the current year; minutes and seconds keep the current
            // time's values.
            val day = Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.MARCH); set(Calendar.DAY_OF_MONTH, 10); set(Calendar.HOUR_OF_DAY, 0) }.time
            runBlocking { repository.insertExpense(Crop.TOMATO, ExpenseType.LABOUR, "weeding", 1500.0, day) }
            val calculator = openTomatoExpenses()
            // A dated row's text joins the formatted date, with its year, to the description, so
            // the row is found only when the date is shown as stored.
            clickRowWith(calculator, R.id.expense_description, DateHelper.getFormattedAbsoluteDate(day, withYear = true) + " • weeding")
            // Waits until the editor has been filled from the stored expense.
            waitFor { calculator.findViewById<EditText>(R.id.price_input)?.text.toString() == "1500" }
            // The date as the editor shows it before the picker opens; confirming without a change
            // must give back the same text.
            val shown = calculator.findViewById<EditText>(R.id.date_input).text.toString()
            tapAtItsCentre(calculator.findViewById(R.id.date_input_layout))
            shadowOf(Looper.getMainLooper()).idle()
            val picker = calculator.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstNotNullOf { it.childFragmentManager.findFragmentByTag("CropTransactionDatePicker") }
            // Confirms the picker's preselected day, using Material's own confirm_button id.
            click(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button))
            assertEquals(shown, calculator.findViewById<EditText>(R.id.date_input).text.toString())
        } finally {
            // TimeZone.setDefault affects the whole JVM, so the old zone is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anExpensesEditorStoresTheNewPrice() {
        // With no date, the row's text is the description alone, which the exact match below
        // relies on.
        runBlocking { repository.insertExpense(Crop.TOMATO, ExpenseType.LABOUR, "weeding", 1500.0, null) }
        val calculator = openTomatoExpenses()
        clickRowWith(calculator, R.id.expense_description, "weeding")
        waitFor { calculator.findViewById<EditText>(R.id.price_input)?.text.toString() == "1500" }
        // Only the price changes, and the type must survive the save.
        calculator.findViewById<EditText>(R.id.price_input).setText("2000")
        click(calculator.findViewById(R.id.save_button))

        // The poll reads the database, not the screen, so it ends once the save has been written.
        waitFor { expenses().single().price == 2000.0 }
        assertEquals(2000.0, expenses().single().price, 0.0)
        assertEquals(ExpenseType.LABOUR, expenses().single().type)
    }

    @Test
    fun aSalesEditorStoresTheNewYieldAndItsTotal() {
        // 10 kg at 150 per kg, for a total of 1500.
        runBlocking { repository.insertSale(Crop.TOMATO, "market", 10.0, 150.0, YieldUnit.KILOGRAM, 1500.0, null) }
        val calculator = openTomatoExpenses()
        clickRowWith(calculator, R.id.expense_description, "market")
        // Waits until the sale editor has been filled in.
        waitFor { calculator.findViewById<EditText>(R.id.yield_input)?.text.toString() == "10" }
        // 12 kg at the unchanged 150 per kg gives 1800, the profit expected after the save.
        calculator.findViewById<EditText>(R.id.yield_input).setText("12")
        click(calculator.findViewById(R.id.save_button))

        waitFor { sales().single().yield == 12.0 }
        val sale = sales().single()
        assertEquals(150.0, sale.pricePerUnit, 0.0)
        assertEquals(1800.0, sale.profit, 0.0)
    }

    @Test
    fun afterASaleInQuintalsTheNextSaleStartsInQuintals() {
        // A sale of 2 quintals at 2000 each, totalling 4000, dated now.
        runBlocking { repository.insertSale(Crop.TOMATO, "market", 2.0, 2000.0, YieldUnit.QUINTAL, 4000.0, Date()) }
        val calculator = openTomatoExpenses()
        // With a transaction stored, the screen offers the add button instead of opening the form.
        click(calculator.findViewById(R.id.expenses_input_add_button))
        waitFor { calculator.findViewById<View>(R.id.record_tabs) != null }
        // The second tab holds the yield field whose unit is checked below.
        calculator.findViewById<TabLayout>(R.id.record_tabs).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        val quintal = app.getString(R.string.unit_short_quintal)
        // The yield suffix must start in the unit of the last sale.
        waitFor { calculator.findViewById<TextInputLayout>(R.id.yield_input_layout)?.suffixText == quintal }
        assertEquals(quintal, calculator.findViewById<TextInputLayout>(R.id.yield_input_layout).suffixText)
    }

    @Test
    fun viewAllListsAnAprilSaleAboveAMarchExpense() {
        runBlocking {
            // Five March expenses on one day, with march 0 inserted first, plus a newer April
            // sale.
            repeat(5) { repository.insertExpense(Crop.TOMATO, ExpenseType.LABOUR, "march $it", 100.0, dayOf(Calendar.MARCH)) }
            repository.insertSale(Crop.TOMATO, "april", 10.0, 150.0, YieldUnit.KILOGRAM, 1500.0, dayOf(Calendar.APRIL))
        }
        val calculator = openTomatoExpenses()
        val list = calculator.findViewById<RecyclerView>(R.id.content)
        // Waits for the list's button, which the test uses as view all.
        waitFor { list.findViewById<View>(R.id.button) != null }
        click(list.findViewById(R.id.button))

        // A dated row reads "date • name"; "march 0", the oldest entry, is listed only by "view all".
        waitFor { texts(list).any { it.endsWith("march 0") } }
        val rows = texts(list)
        // The range is empty when march 0 is missing, so the check needs both rows present and
        // April first; the rows' text serves as the failure message.
        assertTrue(rows.toString(), rows.indexOfFirst { it.endsWith("april") } in 0 until rows.indexOfFirst { it.endsWith("march 0") })
    }

    @Test
    fun viewAllHeadsLastYearOnceAboveItsMonths() {
        // Now minus one year, cloned for each day so that setting month and day leaves it
        // unchanged.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val dayOfLastYear = { month: Int -> (lastYear.clone() as Calendar).apply { set(Calendar.MONTH, month); set(Calendar.DAY_OF_MONTH, 10) }.time }
        runBlocking {
            // Two month groups in last year, which must share a single year head.
            repeat(3) { repository.insertExpense(Crop.TOMATO, ExpenseType.LABOUR, "march $it", 100.0, dayOfLastYear(Calendar.MARCH)) }
            repeat(3) { repository.insertExpense(Crop.TOMATO, ExpenseType.LABOUR, "april $it", 100.0, dayOfLastYear(Calendar.APRIL)) }
        }
        val calculator = openTomatoExpenses()
        val list = calculator.findViewById<RecyclerView>(R.id.content)
        waitFor { list.findViewById<View>(R.id.button) != null }
        click(list.findViewById(R.id.button))

        // The year head's text is compared whole against DateHelper's formatted year.
        val year = DateHelper.getYearOfDate(lastYear.time)
        waitFor { year in texts(list) }
        // Exactly one string in the whole list may equal the year.
        assertEquals(texts(list).toString(), 1, texts(list).count { it == year })
    }

    /** A day of this year's [month]. */
    private fun dayOf(month: Int): Date = Calendar.getInstance().apply { set(Calendar.MONTH, month); set(Calendar.DAY_OF_MONTH, 10) }.time

    /**
     * first() takes the flow's current list, as a one-time read.
     */
    private fun expenses() = runBlocking { repository.getExpenses(Crop.TOMATO).first() }

    private fun sales() = runBlocking { repository.getSales(Crop.TOMATO).first() }

    /** Home's card opens the overview, and the tomato row there opens the crop's expenses. */
    private fun openTomatoExpenses(): ProfitCalculatorActivity {
        // A plain Activity starts the navigation so that its shadow records the intent the
        // calculator activity is built from.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeNavigationImpl().navigateToProfitCalculator(home)
        val calculator = Robolectric.buildActivity(ProfitCalculatorActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val tomato = app.getString(R.string.plant_tomato)
        // The tomato row of the overview opens that crop's expenses.
        clickRowWith(calculator, R.id.crop_name, tomato)
        // Either the add button, shown for a crop with transactions, or the add form's price field
        // shows that the expenses screen is up.
        waitFor { listOf(R.id.expenses_input_add_button, R.id.price_input).any { calculator.findViewById<View>(it) != null } }
        return calculator
    }

    /** Clicks the list row whose view of textId shows text. */
    private fun clickRowWith(activity: Activity, textId: Int, text: String) {
        // Polls until the row is bound, then fails with the missing text if it never was.
        waitFor { rowWith(activity, textId, text) != null }
        click(requireNotNull(rowWith(activity, textId, text)) { "No row with $text" })
    }

    private fun rowWith(activity: Activity, textId: Int, text: String): View? {
        // Returns null while the content list is absent, which keeps waitFor polling.
        val list: RecyclerView = activity.findViewById(R.id.content) ?: return null
        // Searches only the RecyclerView's attached children, matching on the exact text of their
        // textId view.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    private fun click(view: View) {
        // Idling after the click runs the work it posted before the next step.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gathers the text of every TextView depth-first, hidden ones included, so a whole string such
     * as a year head can be matched.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to ten seconds, moving the main looper's clock on 20 ms and sleeping for
     * background threads each round. It does not assert, so callers check afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
