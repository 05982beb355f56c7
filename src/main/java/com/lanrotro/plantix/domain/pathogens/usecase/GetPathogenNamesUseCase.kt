package com.lanrotro.plantix.domain.pathogens.usecase

import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject

/**
 * The names of the given pathogens in the user's language, by pathogen id. Pathogens that could
 * not be loaded have no entry.
 */
class GetPathogenNamesUseCase @Inject constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
) {
    suspend operator fun invoke(pathogenIds: Collection<Int>): Map<Int, String> {
        val pathogens = pathogenRepository.getPathogens(
            language = userSettingsRepository.getLanguage(),
            pathogenIds = pathogenIds.toList(),
            crop = null
        )
        return if (pathogens is Success) pathogens.data.associate { it.id to it.name } else emptyMap()
    }
}
