package com.lanrotro.plantix.domain.app.usecase

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * Stores the accepted terms, the chosen language and the country, and makes the language the
 * app's language.
 */
class AcceptTermsAndStoreLanguageUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {
    operator fun invoke(selectedLanguageIso: String, currentCountryIso: String) {
        appSettings.language = selectedLanguageIso
        appSettings.userCountryCode = currentCountryIso
        appSettings.isTermsAccepted = true
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedLanguageIso))
    }
}
