/*
 * Hands on the repository's focus crop flow unchanged; GetInitialFeatureFocusCropUseCase takes its
 * first emission to choose a feature's starting crop.
 */
package com.lanrotro.plantix.domain.focus_crop.usecase

import com.lanrotro.plantix.domain.focus_crop.FocusCrop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The user's focus crops, emitted again whenever they change.
 */
class GetUserFocusCropsUseCase @Inject constructor(
    private val focusCropRepository: FocusCropRepository,
) {
    operator fun invoke(): Flow<List<FocusCrop>> = focusCropRepository.getFocusCropsFlow()
}
