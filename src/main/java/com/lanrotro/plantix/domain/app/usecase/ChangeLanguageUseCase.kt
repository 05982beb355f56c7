package com.lanrotro.plantix.domain.app.usecase

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject

/**
 * Stores the new app language, hands it to the per-app language of the system and drops the
 * user content that was localized in the previous language.
 */
class ChangeLanguageUseCase @Inject constructor(
    private val appSettings: AppSettings,
    private val userSettingsRepository: UserSettingsRepository,
) {
    suspend operator fun invoke(newLanguage: String, previousLanguage: String) {
        if (newLanguage == previousLanguage) return
        appSettings.language = newLanguage
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(newLanguage))
        userSettingsRepository.invalidateLocalizedUserContent()
    }
}
