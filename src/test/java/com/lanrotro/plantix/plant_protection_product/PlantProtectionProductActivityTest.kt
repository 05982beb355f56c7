/*
 * Opens the plant-protection product screen for one stored product and checks its help dialog and
 * its dosage calculator. The test writes the product into the database, puts a spraying treatment
 * on LocalServer and sets the area unit. It then starts the activity and waits until the
 * calculator button is enabled. After the info dialog is checked and dismissed, it enters an area
 * in the calculator dialog and looks for the computed dosage, with the button lying under it. The
 * server is stopped after each test.
 */
package com.lanrotro.plantix.plant_protection_product

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PlantProtectionProductActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops the local server that put starts, after every test.
     */
    @After
    fun stop() = LocalServer.stop()

    /** The product's spraying treatment loads from the backend; help shows the product's info; the calculator's dialog takes 2 ha and the dosage is shown for them, with the calculator's button below the dosage text. */
    @Test
    fun theCalculatorTakesTheAreaAndShowsTheDosageForIt() {
        runBlocking {
            // Product ppp-1 targets pathogen 101 on rice, which matches the arguments the screen
            // is started with below.
            DatabaseProvider.getInstance(app).plantProtectionDao().upsertProducts(listOf(PlantProtectionProductData(
                PlantProtectionProductEntity("ppp-1", "Copper Guard", Toxicity.MODERATE, PlantProtectionProduct.Type.FUNGICIDE,
                    false, false, listOf(ControlMethod.CURATIVE), 0L),
                listOf(PlantProtectionTargetCropPathogensEntity("ppp-1", Crop.RICE, listOf(101))),
            )))
        }
        // One application at 500–1000 ml/ha, diluted 200–300 per ha; the calculator's expected
        // result below is derived from these numbers.
        put("v1/treatments", """[{"id":"t-1","application_method":"foliar_spray","control_methods":["curative"],"dosage_min":500,""" +
            """"dosage_max":1000,"dosage_unit":"ml/ha","dilution_min":200,"dilution_max":300,"treatments_min":1,"treatments_max":1}]""")
        // Hectares make the area typed into the dialog agree with the ha in the dosage unit.
        AppSettingsImpl(app).setAreaUnitId(AreaUnit.Hectare.id)
        val intent = PlantProtectionProductActivity.getStartIntent(app,
            PlantProtectionProductArguments("ppp-1", "test", Crop.RICE, 101, ControlMethod.CURATIVE))
        val screen = Robolectric.buildActivity(PlantProtectionProductActivity::class.java, intent).setup().get()

        // Resolved again on every call, so a button bound after the screen starts is still found.
        val calculate = { screen.findViewById<View>(R.id.content).findViewById<View>(R.id.calculator_button) }
        // This wait does not fail by itself, so a missing button shows up as a failure at the
        // click below.
        waitFor { calculate()?.isEnabled == true }
        // The help action shows the product's info.
        shadowOf(screen).clickMenuItem(R.id.action_help)
        // The dialog's view exists only after its fragment transaction has run, which the polling
        // lets happen.
        waitFor { screen.supportFragmentManager.findFragmentByTag("PesticideInfoDialog")?.view != null }
        val info = screen.supportFragmentManager.findFragmentByTag("PesticideInfoDialog") as DialogFragment
        assertTrue(texts(info.requireView()).any { "Copper Guard" in it })
        // dismissNow removes the dialog at once, so it is gone before the calculator dialog opens.
        info.dismissNow()

        calculate().performClick()
        // The calculator dialog is found by its tag, and the !! fails the test if the click did
        // not show it.
        val dialog = screen.supportFragmentManager.findFragmentByTag("pesticide_calculator")!!.requireView()
        dialog.findViewById<EditText>(R.id.input).setText("2")
        // This calculator_button belongs to the dialog, not to the screen.
        dialog.findViewById<View>(R.id.calculator_button).performClick()

        // 500–1000 ml per ha on 2 ha, in 250 l of water per ha.
        val dosage = app.getString(R.string.from_to_range, "1 l", "2 l")
        waitFor { texts(screen.window.decorView).any { dosage in it } }
        // The same text must also carry the water amount for the 2 ha, 500 l.
        assertTrue(texts(screen.window.decorView).any { dosage in it && "500 l" in it })
        // The calculator's button lies below the dosage text (this spray's treatment has no directions text), not over it.
        val dosageOutput = screen.findViewById<View>(R.id.content).findViewById<View>(R.id.calculator_dosage_output)
        // Window positions compare the button's top with the bottom of the dosage text, and
        // isShown plus a non-zero height keep the check from passing on a view that was never laid
        // out.
        assertTrue(dosageOutput.isShown && dosageOutput.height > 0 &&
            IntArray(2).also(calculate()::getLocationInWindow)[1] >= IntArray(2).also(dosageOutput::getLocationInWindow)[1] + dosageOutput.height)
    }

    /**
     * PUTs body to path on LocalServer; start() returns the base URL that path is appended to.
     */
    private fun put(path: String, body: String) {
        (URL(LocalServer.start() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request and waits for the reply; the code itself is
            // not checked.
            responseCode
        }
    }

    /**
     * Gathers the text of every TextView depth-first, hidden and empty ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to ten seconds, moving the main looper's clock on 20 ms each round and sleeping
     * so background threads can work. It does not assert, so each caller checks the result itself
     * or fails at its next step.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
