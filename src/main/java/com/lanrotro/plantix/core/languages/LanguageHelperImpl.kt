/*
 * Ranks language codes for a device. For India, the South Asian languages are shuffled, with the
 * device language first and Hindi then English last. For other countries, the region's list gets
 * English moved to the front, and the device language, if listed, goes ahead of it. The ranked
 * list becomes a map from code to position. The injected Random drives the India shuffle, so a
 * seeded instance gives repeatable orders.
 */
package com.lanrotro.plantix.core.languages

import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.AFRICAN_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.AFRICAN_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.ARABIC_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.ARABIC_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.EAST_ASIA_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.EAST_ASIA_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.LATIN_AMERICA_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.LATIN_AMERICA_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.SOUTH_ASIAN_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.SOUTH_ASIA_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.WESTERN_COUNTRIES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.WESTERN_LANGUAGES
import com.lanrotro.plantix.core.languages.LanguageHelper.Companion.isCountryIndia
import java.util.ArrayList
import java.util.Random

class LanguageHelperImpl(private val indiaLanguagesRandom: Random) : LanguageHelper {

    override fun getDesiredLanguageOrder(deviceCountry: String, deviceLanguage: String): Map<String, Int> {
        val languagesSorted = if (isCountryIndia(deviceCountry)) {
            getIndiaLanguageOrder(deviceLanguage)
        } else {
            getOrderedLanguagesForCountry(deviceCountry, deviceLanguage)
        }
        val desiredOrder = languagesSorted.withIndex().associate { it.value to it.index }
        return desiredOrder
    }

    internal fun getIndiaLanguageOrder(deviceLanguage: String): List<String> {
        val languagesSorted = ArrayList(LanguageHelper.SOUTH_ASIAN_LANGUAGES)

        // The remove result records whether the device language was listed. For "te": te and hi
        // are removed, the other 9 are shuffled, then te goes first and hi and en go last. For
        // "hi": the second remove finds nothing, 10 are shuffled, and hi goes first.
        languagesSorted.remove(deviceLanguage)
            .also {
                languagesSorted.remove("hi")
                languagesSorted.shuffle(indiaLanguagesRandom)
                if (it) {
                    languagesSorted.add(0, deviceLanguage)
                }
                // This step is skipped for "hi" because Hindi was already placed first.
                if (deviceLanguage != "hi") {
                    languagesSorted.add("hi")
                }
                languagesSorted.add("en")
            }
        return languagesSorted
    }

    internal fun getOrderedLanguagesForCountry(
        deviceCountry: String,
        deviceLanguage: String
    ): List<String> {
        val languages = findLanguagesForCountry(deviceCountry)
        val languagesSorted = ArrayList(languages)

        // English is added even when the region list lacks it. An unknown country gives ["en"],
        // and "EG" gives ["en", "ar"].
        languagesSorted.remove("en").also {
            languagesSorted.add(0, "en")
        }

        // For example, "FR" with "fr" turns [en, es, fr, pt] into [fr, en, es, pt]. An unlisted
        // language leaves the order unchanged.
        languagesSorted.remove(deviceLanguage).also {
            if (it) {
                languagesSorted.add(0, deviceLanguage)
            }
        }
        return languagesSorted
    }

    /**
     * Checks run top to bottom, so the first matching region wins.
     */
    private fun findLanguagesForCountry(deviceCountry: String): List<String> {
        return when {
            deviceCountry in WESTERN_COUNTRIES -> WESTERN_LANGUAGES
            deviceCountry in ARABIC_COUNTRIES -> ARABIC_LANGUAGES
            deviceCountry in SOUTH_ASIA_COUNTRIES -> SOUTH_ASIAN_LANGUAGES
            deviceCountry in LATIN_AMERICA_COUNTRIES -> LATIN_AMERICA_LANGUAGES
            deviceCountry in EAST_ASIA_COUNTRIES -> EAST_ASIA_LANGUAGES
            deviceCountry in AFRICAN_COUNTRIES -> AFRICAN_LANGUAGES
            else -> emptyList()
        }
    }

    companion object
}
