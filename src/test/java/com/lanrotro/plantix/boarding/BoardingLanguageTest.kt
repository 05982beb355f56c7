package com.lanrotro.plantix.boarding

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.lanrotro.plantix.core.languages.LanguageHelperImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.app.usecase.AcceptTermsAndStoreLanguageUseCase
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardingLanguageTest {

    @Test
    fun acceptingTheTermsStoresAndAppliesTheChosenLanguage() {
        val settings = AppSettingsImpl(RuntimeEnvironment.getApplication())
        AcceptTermsAndStoreLanguageUseCase(settings)(selectedLanguageIso = "hi", currentCountryIso = "IN")

        assertTrue(settings.isTermsAccepted)
        assertEquals("hi", settings.language)
        assertEquals("IN", settings.userCountryCode)
    }

    @Test
    fun deviceLanguageOfAnIndianPhoneComesFirstAndEnglishLast() {
        val sorted = GetSortedLanguagesUseCase(LanguageHelperImpl(Random(1)))(
            deviceCountryIso = "IN",
            nativeLanguageIso = "te",
            languages = SupportedLanguage.languages
        )
        assertEquals("te", sorted.first().languageIso)
        val ranked = sorted.map { it.languageIso }.take(LanguageSelectionCount)
        assertEquals(listOf("hi", "en"), ranked.takeLast(2))
    }

    @Test
    fun slideShowsItsTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BoardingSlideFragment.create(BoardingSlide.COMMUNITY))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<TextView>(R.id.slide_title)
        assertEquals(activity.getString(BoardingSlide.COMMUNITY.titleRes), title.text.toString())
    }

    private companion object {
        // The Indian languages of the list plus "en".
        const val LanguageSelectionCount = 12
    }
}
