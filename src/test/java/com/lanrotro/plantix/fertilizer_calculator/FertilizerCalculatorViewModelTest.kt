/*
 * Checks the calculator's view model on its own, wired by hand to real repositories over an
 * in-memory Room database and to the API client. The test first primes LocalServer with a scheme
 * answer. It then builds the view model with mango arguments in a SavedStateHandle and observes
 * its LiveData. Once the input items load, it calculates for 20 trees and reads urea's amount in
 * kilograms and bags from the single scheme item. `awaitMain` does the polling, and `close` frees
 * the database and the server after the test.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.CropInformationRepositoryImpl
import com.lanrotro.plantix.data.repositories.FertilizerRepositoryImpl
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CropFeatureSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.usecase.GetCropFeatureCropSelectionUseCase
import com.lanrotro.plantix.domain.crop.usecase.GetCropNpkCombinationUseCase
import com.lanrotro.plantix.domain.crop.usecase.GetCropPlotSizeUseCase
import com.lanrotro.plantix.domain.crop.usecase.SetCropPlotSizeUseCase
import com.lanrotro.plantix.domain.crop.usecase.SetSelectedCropFeatureCropUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsForNpkUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerPromotionUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerSchemesUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetNpkCombinationUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.SetSelectedNpkCombinationUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorSchemeItem
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.tracking.AnalyticsService
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FertilizerCalculatorViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the looper, and with it any database work posted to
     * it, runs on the test thread inside `awaitMain`.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        db.close()
        // Stops the server that the test started while priming it.
        LocalServer.stop()
    }

    /** The backend answers the scheme in bags per hectare; the calculator scales it to the entered trees. */
    @Test
    fun calculatesTheSchemeAmountsForTheEnteredTrees() {
        (URL(LocalServer.start() + "v1/fertilizer/calculations").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                // One application in week 1 with 2 bags of urea per hectare; the totals repeat it.
                it.write(("""[{"applications":[{"week":1,"ingredients":[{"id":"Urea","name":"Urea","amount":2.0}]}],""" +
                    """"ingredients_unit":"bag","total_ingredients":[{"id":"Urea","name":"Urea","amount":2.0}]}]""").toByteArray())
            }
            // Reading the response code completes the PUT, so the answer is stored before the view
            // model asks for it.
            responseCode
        }
        val settings = AppSettingsImpl(app)
        val userSettings = UserSettingsRepositoryImpl(settings)
        // The interceptor passes each request on unchanged.
        val api = APIClient(BuildInformationImpl(), { chain -> chain.proceed(chain.request()) }, settings).apeAPIService
        val crops = CropInformationRepositoryImpl(api, db.cropDao())
        val fertilizers = FertilizerRepositoryImpl(db.fertilizerDao(), api, db)
        val cropFeatureSettings = CropFeatureSettingsImpl(app)
        // Every use case gets real repositories, except `DukaanRepository` and `AnalyticsService`,
        // which come from `unused` and return null from every method. The SavedStateHandle
        // supplies the calculator's arguments, mango from origin "test", under the key
        // `calculator_arguments`.
        val viewModel = FertilizerCalculatorViewModel(
            GetNpkCombinationUseCase(fertilizers, GetCropNpkCombinationUseCase(crops, userSettings)),
            GetProductsForNpkUseCase(unused(DukaanRepository::class.java)),
            SetSelectedNpkCombinationUseCase(fertilizers),
            GetFertilizerSchemesUseCase(fertilizers, userSettings),
            GetFertilizerPromotionUseCase(userSettings),
            SetCropPlotSizeUseCase(crops),
            GetCropPlotSizeUseCase(crops),
            GetCropFeatureCropSelectionUseCase(GetUserFocusCropsUseCase(FocusCropRepositoryImpl(db.focusCropDao())), cropFeatureSettings),
            SetSelectedCropFeatureCropUseCase(cropFeatureSettings),
            unused(AnalyticsService::class.java),
            settings,
            LocalizedResourcesProviderImpl(app, settings),
            userSettings,
            SavedStateHandle(mapOf("calculator_arguments" to FertilizerCalculatorArguments(crop = Crop.MANGO, origin = "test")))
        )
        var schemes: List<FertilizerCalculatorItem> = emptyList()
        // The empty observer keeps `inputItems` active, so the view model loads it even though the
        // test reads only its value.
        viewModel.inputItems.observeForever { }
        viewModel.schemeItems.observeForever { schemes = it }
        // Calculating needs the inputs loaded, so the test waits until they report Success.
        awaitMain { viewModel.inputItems.value is Success }

        // The figure is the number of trees the user entered.
        viewModel.calculate(20.0)

        // Waits until a scheme item appears among the captured scheme items.
        awaitMain { schemes.any { it is FertilizerCalculatorSchemeItem } }
        // 20 trees count as 2 ha: 2 bags (100 kg) per ha give 200 kg, or 4 bags.
        val urea = schemes.filterIsInstance<FertilizerCalculatorSchemeItem>().single().items.single()
        assertEquals("Urea", urea.name)
        assertEquals("200 ${app.getString(com.lanrotro.plantix.res.R.string.unit_short_kilogram)}", urea.amount.toString())
        // The bag count uses the plural unit string, as 4 is more than one.
        assertEquals("4 ${app.getString(com.lanrotro.plantix.res.R.string.unit_bag_plural)}", urea.amountBags.toString())
    }

    /** A dependency the calculation does not reach here (analytics only records; products are looked up in India only). */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * Unlike the activity tests' polling, `idle` runs tasks already due without advancing the
     * clock. It sleeps 10 ms between polls and gives up after 10 seconds without failing.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
