/*
 * Checks boarding parts outside the app start. It checks the language order for an Indian device
 * whose native language is "te". It also checks that a slide of the new boarding and a benefit
 * page of the old one show their texts when added to a plain FragmentActivity.
 */
package com.lanrotro.plantix.boarding

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.core.languages.LanguageHelperImpl
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardingLanguageTest {

    @Test
    fun deviceLanguageOfAnIndianPhoneComesFirstAndEnglishLast() {
        // The fixed seed keeps any random part of the ordering the same on every run.
        val sorted = GetSortedLanguagesUseCase(LanguageHelperImpl(Random(1)))(
            deviceCountryIso = "IN",
            nativeLanguageIso = "te",
            languages = SupportedLanguage.languages
        )
        assertEquals("te", sorted.first().languageIso)
        // Takes the first twelve codes, the count given below, and expects "hi" and then "en" to
        // close that group.
        val ranked = sorted.map { it.languageIso }.take(LanguageSelectionCount)
        assertEquals(listOf("hi", "en"), ranked.takeLast(2))
    }

    @Test
    fun slideShowsItsTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BoardingSlideFragment.create(BoardingSlide.COMMUNITY))
            .commitNow()
        // Runs any main-looper work pending after the commit before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<TextView>(R.id.slide_title)
        assertEquals(activity.getString(BoardingSlide.COMMUNITY.titleRes), title.text.toString())
    }

    @Test
    fun benefitPageOfTheOldBoardingShowsItsMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BenefitFragment.newInstance(
            R.drawable.vec_benefit_community, R.string.boarding_benefit_community_title, R.string.boarding_benefit_community_message
        )
        // Reads the message right after commitNow, with no idling, so it must be set when the
        // fragment's view is created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val message = activity.findViewById<TextView>(R.id.fragment_boarding_benefit_message)
        assertEquals(activity.getString(R.string.boarding_benefit_community_message), message.text.toString())
    }

    private companion object {
        // The Indian languages of the list plus "en".
        const val LanguageSelectionCount = 12
    }
}
