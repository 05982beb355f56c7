package com.lanrotro.plantix.domain.pathogens.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject

/**
 * The crop's pathogens by the stages they occur in, in stage order; stages without pathogens are
 * left out. A pathogen of several stages is listed under each of them.
 */
class GetPathogenMinimalsInCropStagesUseCase @Inject constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
) {
    suspend operator fun invoke(crop: Crop): Resource<Map<CropStage, List<PathogenMinimal>>> =
        when (val pathogens = pathogenRepository.getPathogensMinimals(userSettingsRepository.getLanguage(), crop)) {
            is Success -> Success(
                CropStage.entries
                    .associateWith { stage -> pathogens.data.filter { stage.key in it.cropStages } }
                    .filterValues { it.isNotEmpty() }
            )
            is Failure -> pathogens
            is Loading -> Loading()
        }
}
