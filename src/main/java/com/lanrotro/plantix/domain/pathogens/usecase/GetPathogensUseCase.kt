/*
 * Loads several pathogens by id in the user's language on the injected dispatcher and returns the
 * repository's Resource unchanged.
 */
package com.lanrotro.plantix.domain.pathogens.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPathogensUseCase @JvmOverloads constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Unlike the single-pathogen use case, crop has no default here, so callers must pass it even
     * when it is null, and the id list goes to the repository as given.
     */
    suspend operator fun invoke(pathogenIds: List<Int>, crop: Crop?): Resource<List<Pathogen>> =
        withContext(dispatcher) {
            val language = userSettingsRepository.getLanguage()

            pathogenRepository.getPathogens(language, pathogenIds, crop)
        }
}
