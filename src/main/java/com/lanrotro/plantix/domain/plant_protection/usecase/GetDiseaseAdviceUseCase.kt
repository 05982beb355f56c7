/*
 * Gets disease advice for a crop, pathogen and control method on the injected dispatcher. It reads
 * the user's language from settings and passes it, with the optional location, to the dukaan
 * repository, whose Resource is returned unchanged.
 */
package com.lanrotro.plantix.domain.plant_protection.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiseaseAdviceUseCase @JvmOverloads constructor(
    private val dukaanRepository: DukaanRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(
        crop: Crop,
        pathogenId: Int,
        controlMethod: ControlMethod,
        location: Location?,
    ): Resource<DiseaseAdvice> = withContext(dispatcher) {
        // This runs inside withContext, so the language lookup also runs off the caller's thread.
        val locale = userSettingsRepository.getLanguage()
        return@withContext dukaanRepository.getDiseaseAdvice(
            crop,
            pathogenId,
            controlMethod,
            location,
            locale,
        )
    }
}
