package com.lanrotro.plantix.languages_ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Resources in a given locale, without changing the locale of the app.
 */
object ResourceHelper {
    fun getLocalizedResources(context: Context, locale: Locale): Resources {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources
    }
}
