/*
 * Decides whether the fields feature is available: alpha builds always enable it, while production
 * and preview builds enable it only when LanguageHelper judges the user's stored country to be
 * India.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject

class IsFieldsFeatureEnabledUseCase @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val buildInformation: BuildInformation
) {

    operator fun invoke(): Boolean {
        return when (buildInformation.flavor) {
            // The country is read from the repository on every invocation rather than cached here.
            BuildInformation.Flavor.PRODUCTION -> LanguageHelper.isCountryIndia(userSettingsRepository.country)
            BuildInformation.Flavor.PREVIEW -> LanguageHelper.isCountryIndia(userSettingsRepository.country)
            BuildInformation.Flavor.ALPHA -> true
        }
    }
}
