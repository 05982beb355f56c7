package com.lanrotro.plantix.fertilizer_calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.settings.CropFeatureSettingsImpl
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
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
class FertilizerCalculatorActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stop()

    /** Home opens the calculator on the crop last calculated for; the backend's scheme (bags per ha) is scaled to the entered trees. */
    @Test
    fun homeOpensTheCalculatorWhichScalesTheSchemeToTheEnteredTrees() {
        val list: RecyclerView = calculateForTwentyTrees().findViewById(R.id.content)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); amount in texts(list) }
        assertTrue(amount in texts(list))
    }

    /** The result card's details open the combination screen, which shows the week's amount scaled the same way. */
    @Test
    fun viewDetailsOpensTheCombinationWithItsAmounts() {
        val calculator = calculateForTwentyTrees()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); calculator.findViewById<View>(R.id.view_details_button) != null }
        calculator.findViewById<View>(R.id.view_details_button).performClick()

        val week = app.getString(R.string.cc_stage_list_week, "1")
        waitFor { week in texts(calculator.window.decorView) }
        assertTrue(week in texts(calculator.window.decorView) && amount in texts(calculator.window.decorView))
    }

    // 20 trees count as 2 ha: 2 bags (100 kg) of urea per ha give 200 kg.
    private val amount get() = "200 " + app.getString(R.string.unit_short_kilogram)

    private fun calculateForTwentyTrees(): FertilizerCalculatorActivity {
        (URL(LocalServer.start() + "v1/fertilizer/calculations").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write(("""[{"applications":[{"week":1,"ingredients":[{"id":"Urea","name":"Urea","amount":2.0}]}],""" +
                    """"ingredients_unit":"bag","total_ingredients":[{"id":"Urea","name":"Urea","amount":2.0}]}]""").toByteArray())
            }
            responseCode
        }
        CropFeatureSettingsImpl(app).setLastSelectedCropFeatureCrop(CropFeature.FERTILIZER_CALCULATOR, Crop.MANGO)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeNavigationImpl().navigateToFertilizerCalculator(home, "home")

        val calculator = Robolectric.buildActivity(FertilizerCalculatorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list: RecyclerView = calculator.findViewById(R.id.content)
        // The nutrients row fills the test's small screen: the list is scrolled to the input row below it.
        waitFor { list.scrollToPosition(1); calculator.findViewById<View>(R.id.calculate_button) != null }
        calculator.findViewById<EditText>(R.id.value_input_editText).setText("20")
        calculator.findViewById<View>(R.id.calculate_button).performClick()
        return calculator
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
