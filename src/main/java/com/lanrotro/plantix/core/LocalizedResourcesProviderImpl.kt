package com.lanrotro.plantix.core

import android.content.Context
import android.content.res.Resources
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.languages_ui.ResourceHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * The application's resources in the app language of the settings; as they are while no language
 * is stored.
 */
class LocalizedResourcesProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appSettings: AppSettings,
) : LocalizedResourcesProvider {
    override fun getLocalizedResources(): Resources {
        val language = appSettings.language
        return if (language.isEmpty()) context.resources else ResourceHelper.getLocalizedResources(context, Locale(language))
    }
}
