package com.lanrotro.plantix.settings

import android.app.Application
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountrySelectionViewModelTest {

    @Test
    fun searchFiltersByNameAndTheChosenCountryIsStoredOnlyOnSave() {
        val settings = UserSettingsRepositoryImpl(AppSettingsImpl(RuntimeEnvironment.getApplication()))
        settings.country = "IN"
        val viewModel = CountrySelectionViewModel(settings)
        assertEquals(listOf("IN"), viewModel.countryItems.value!!.filter { it.isSelected }.map { it.countryLocale.country })

        viewModel.onSearch("kenya")
        assertEquals(listOf("KE"), viewModel.countryItems.value!!.map { it.countryLocale.country })
        assertFalse(viewModel.scrollToTop.value!!.isConsumed)

        viewModel.onSelectCountry(Locale("", "KE"))
        assertTrue(viewModel.isSelectionChanged)
        assertEquals("IN", settings.country)
        viewModel.storeSelectedCountry()
        assertEquals("KE", settings.country)
    }
}
