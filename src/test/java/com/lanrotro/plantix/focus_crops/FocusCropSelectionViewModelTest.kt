/*
 * Checks FocusCropSelectionViewModel against a real FocusCropRepositoryImpl over an in-memory Room
 * database. The test observes the view model's LiveData, adds and removes crops through it, and
 * then reads the stored keys back from the repository. Main-thread queries are allowed so that the
 * test can call the repository's sync read directly.
 */
package com.lanrotro.plantix.focus_crops

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.GetSelectableFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.UpdateUserFocusCropsUseCase
import com.lanrotro.plantix.focus_crops.model.SelectedCropItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FocusCropSelectionViewModelTest {

    /**
     * A fresh in-memory database for each test instance, which JUnit creates anew per test;
     * close() releases it afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val repository = FocusCropRepositoryImpl(db.focusCropDao())

    @After
    fun close() = db.close()

    @Test
    fun atMostEightCropsAreSelectedAndNextStoresThemFirstAsSelected() {
        val viewModel = FocusCropSelectionViewModel(
            GetUserFocusCropsUseCase(repository),
            UpdateUserFocusCropsUseCase(repository),
            GetSelectableFocusCropsUseCase(),
        ) { RuntimeEnvironment.getApplication().resources }
        var selected: List<SelectedCropItem>? = null
        viewModel.selectedCrops.observeForever { selected = it }
        // The empty observer keeps availableCrops active, so its value stays current for the
        // assertions below.
        viewModel.availableCrops.observeForever { }
        // The stored selection loads first; adding before it throws.
        repeat(100) { if (selected == null) idle() }

        val crops = listOf(
            Crop.TOMATO, Crop.RICE, Crop.APPLE, Crop.BANANA, Crop.CORN,
            Crop.ALMOND, Crop.CHARD, Crop.COFFEE, Crop.GUAVA
        )
        // Nine crops are offered but only the first eight are kept: GUAVA is turned away, and the
        // selection keeps the order of adding.
        crops.forEach { viewModel.addCrop(it); idle() }
        assertEquals(crops.take(8), selected!!.map { it.crop })
        // With eight selected, no remaining crop can be picked.
        assertFalse(viewModel.availableCrops.value!!.any { it.isSelectable })

        viewModel.removeCrop(Crop.RICE)
        idle()
        // Dropping to seven makes every available crop selectable again.
        assertTrue(viewModel.availableCrops.value!!.all { it.isSelectable })

        viewModel.storeFocusCrops()
        idle()
        // Storing writes the seven remaining keys. Both sides are sorted because the stored order
        // is not what is being checked.
        assertEquals(
            (crops.take(8) - Crop.RICE).map { it.key }.sorted(),
            repository.getUserFocusCropKeysSync().sorted()
        )
    }

    private fun idle() {
        // The pause lets work off the main thread finish before the main looper is drained.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
