package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.languages.SupportedLanguage
import javax.inject.Inject

/**
 * The ISO codes of the languages the community can be read and written in: the app's languages.
 */
class GetCommunityLanguagesUseCase @Inject constructor() {
    operator fun invoke(): List<String> = SupportedLanguage.languages.map { it.languageIso }
}
