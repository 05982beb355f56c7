/*
 * Loads one pathogen by id in the user's language, switching to the injected dispatcher
 * (Dispatchers.Default unless another is passed) before reading settings and calling the
 * repository.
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

class GetPathogenUseCase @JvmOverloads constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * The crop may be left null and is handed to the repository together with the language read
     * just before, and the repository's Resource is returned as is.
     */
    suspend operator fun invoke(pathogenId: Int, crop: Crop? = null): Resource<Pathogen> =
        withContext(dispatcher) {
            val language = userSettingsRepository.getLanguage()

            return@withContext pathogenRepository.getPathogen(language, pathogenId, crop)
        }
}
