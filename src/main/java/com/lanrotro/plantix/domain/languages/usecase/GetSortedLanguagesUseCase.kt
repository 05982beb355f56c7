package com.lanrotro.plantix.domain.languages.usecase

import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.languages.Language
import javax.inject.Inject

/**
 * Orders the languages by the ranking for the device's country and language; languages without a
 * rank come last, in their given order.
 */
class GetSortedLanguagesUseCase @Inject constructor(
    private val languageHelper: LanguageHelper,
) {
    operator fun invoke(
        deviceCountryIso: String,
        nativeLanguageIso: String,
        languages: List<Language>,
    ): List<Language> {
        val order = languageHelper.getDesiredLanguageOrder(deviceCountryIso, nativeLanguageIso)
        return languages.sortedBy { order[it.languageIso] ?: Int.MAX_VALUE }
    }
}
