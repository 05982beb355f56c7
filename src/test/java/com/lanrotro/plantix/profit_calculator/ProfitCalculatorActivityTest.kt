/*
 * Checks that home navigation opens the profit calculator overview, that a focus crop appears
 * there, and that a sale added while the overview is open shows as that crop's profit. The test
 * seeds the focus crop in the shared database and opens the overview through openFromHome. It then
 * inserts a sale through the repository and polls the list's texts with a waitFor that does not
 * assert by itself.
 */
package com.lanrotro.plantix.profit_calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.repositories.ProfitCalculatorRepositoryImpl
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ProfitCalculatorActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Home's card opens the financial overview: the focus crop becomes a calculator crop, and a sale of it shows as its profit. */
    @Test
    fun homeOpensTheFinancialOverviewWithTheFocusCropsProfit() {
        // The app's shared database instance; rows written here stay after the test.
        val db = DatabaseProvider.getInstance(app)
        runBlocking { db.focusCropDao().insertFocusCrops(listOf(FocusCropEntity(Crop.TOMATO, true))) }

        val calculator = openFromHome()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        val tomato = app.getString(R.string.plant_tomato)
        // The crop shows once the overview has loaded its crops.
        waitFor { tomato in texts(list) }
        assertTrue(tomato in texts(list))

        runBlocking {
            // Inserted after the overview is open, so the list has to update from the stored sale:
            // 10 kg at 150, for a total of 1500.
            ProfitCalculatorRepositoryImpl(app, db.profitCalculatorDao())
                .insertSale(Crop.TOMATO, null, 10.0, 150.0, YieldUnit.KILOGRAM, 1500.0, null)
        }
        // The total shows as a positive rupee amount.
        waitFor { "₹1,500" in texts(list) }
        assertTrue(texts(list).toString(), "₹1,500" in texts(list))
    }

    private fun openFromHome(): ProfitCalculatorActivity {
        // A plain Activity starts the navigation so the intent it produces can be read from its
        // shadow.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeNavigationImpl().navigateToProfitCalculator(home)
        return Robolectric.buildActivity(ProfitCalculatorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Gathers the text of every TextView depth-first, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to ten seconds, moving the main looper on 20 ms each round; the assertions
     * after it give the verdict.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
