package com.lanrotro.plantix.domain.app.usecase

import androidx.appcompat.app.AppCompatDelegate
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Takes a language the user chose in the system's per-app language settings into the app
 * settings.
 */
class SynchronizePerAppLanguageUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    suspend operator fun invoke() {
        val systemLanguage = AppCompatDelegate.getApplicationLocales()[0]?.language ?: return
        if (systemLanguage != appSettings.language) {
            appSettings.language = systemLanguage
        }
    }

    fun invokeBlocking() = runBlocking { invoke() }
}
