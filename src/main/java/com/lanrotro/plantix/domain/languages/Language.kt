package com.lanrotro.plantix.domain.languages

/**
 * A language the app offers, by ISO code and its name in that language.
 */
data class Language(
    val languageIso: String,
    val languageName: String,
)
