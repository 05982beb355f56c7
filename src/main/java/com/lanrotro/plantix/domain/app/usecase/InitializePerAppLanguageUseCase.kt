package com.lanrotro.plantix.domain.app.usecase

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * Hands a stored app language to the per-app language setting when that setting is still empty.
 */
class InitializePerAppLanguageUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {
    operator fun invoke() {
        if (AppCompatDelegate.getApplicationLocales().isEmpty && appSettings.language.isNotEmpty()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(appSettings.language))
        }
    }
}
