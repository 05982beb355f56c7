package com.lanrotro.plantix.domain.languages

import java.util.Locale

/**
 * The languages the app is offered in. Each name is written in its own language.
 */
object SupportedLanguage {
    val isoCodes: List<String> = listOf(
        "en", "es", "fr", "pt", "ar", "hi", "te", "bn", "mr", "ta", "kn", "ml", "ur", "pa", "gu",
        "or", "vi", "id", "sw"
    )

    val languages: List<Language> = isoCodes.map { iso ->
        val locale = Locale(iso)
        Language(
            languageIso = iso,
            languageName = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        )
    }
}
