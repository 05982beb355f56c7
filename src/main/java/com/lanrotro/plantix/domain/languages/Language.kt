package com.lanrotro.plantix.domain.languages

import java.util.Locale

/**
 * A language the app offers, by ISO code and its name in that language.
 */
data class Language(
    val languageIso: String,
    val languageName: String,
) {
    fun toLocale(): Locale = Locale(languageIso)
}
