package com.lanrotro.plantix.domain.app.usecase

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * Hands the language stored in the app settings to the per-app language of the system, once.
 */
class MigratePerAppLanguageUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke() {
        if (appSettings.isPerAppLanguageMigrationDone) return
        if (appSettings.language.isNotBlank()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(appSettings.language))
        }
        appSettings.isPerAppLanguageMigrationDone = true
    }
}
