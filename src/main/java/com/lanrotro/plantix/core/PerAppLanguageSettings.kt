package com.lanrotro.plantix.core

import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject

/**
 * The language chosen for the app in the system's per-app language settings (Android 13+), or
 * null when none is chosen.
 */
class PerAppLanguageSettings @Inject constructor() {
    val selectedLanguage: String?
        get() = AppCompatDelegate.getApplicationLocales()[0]?.language
}
