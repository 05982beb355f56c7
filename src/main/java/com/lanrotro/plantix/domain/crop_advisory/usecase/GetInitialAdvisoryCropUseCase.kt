/*
 * Picks the crop that crop advisory starts with by trying sources in priority order and keeping
 * the first hit. The sources are the feature's initial focus crop if supported, the last saved
 * advisory crop, the user's first supported focus crop, and then the first supported selectable
 * crop. Work runs on Dispatchers.Default unless a dispatcher is passed in.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.SupportedAdvisoryCrops
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisorySettings
import com.lanrotro.plantix.domain.focus_crop.usecase.GetInitialFeatureFocusCropUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetSelectableFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetInitialAdvisoryCropUseCase constructor(
    private val getInitialFeatureFocusCrop: GetInitialFeatureFocusCropUseCase,
    private val getSelectableFocusCrops: GetSelectableFocusCropsUseCase,
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val advisorySettings: CropAdvisorySettings,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject
    constructor(
        getInitialFeatureFocusCrop: GetInitialFeatureFocusCropUseCase,
        getSelectableFocusCrops: GetSelectableFocusCropsUseCase,
        getUserFocusCrops: GetUserFocusCropsUseCase,
        advisorySettings: CropAdvisorySettings,
    ) : this(
        getInitialFeatureFocusCrop,
        getSelectableFocusCrops,
        getUserFocusCrops,
        advisorySettings,
        Dispatchers.Default
    )

    suspend operator fun invoke(): Crop? = withContext(dispatcher) {
        val mainFocusCrop = getInitialFeatureFocusCrop()
        // An unsupported main crop becomes null, so the elvis chain falls through to the next
        // source.
        val supportedMainFocusCrop = mainFocusCrop.takeIf { SupportedAdvisoryCrops.contains(mainFocusCrop) }
        supportedMainFocusCrop
            ?: getLastSelectedAdvisoryCrop()
            ?: getSupportedUserFocusCrop()
            ?: getSupportedFocusCrop()
    }

    /**
     * Reads only the currently stored key and yields null when none is saved.
     */
    private suspend fun getLastSelectedAdvisoryCrop() =
        advisorySettings.selectedCropAdvisoryCropKey
            .first()
            ?.let { cropKey -> Crop.fromKey(cropKey) }

    /**
     * Takes the current focus-crop list and keeps its earliest supported entry, so list order sets
     * priority.
     */
    private suspend fun getSupportedUserFocusCrop() = getUserFocusCrops()
        .first()
        .firstOrNull { userFocusCrop -> SupportedAdvisoryCrops.contains(userFocusCrop.crop) }
        ?.crop

    /**
     * Unlike the earlier steps, first with a predicate throws NoSuchElementException when nothing
     * matches.
     */
    private suspend fun getSupportedFocusCrop() = getSelectableFocusCrops()
        .first { crop -> SupportedAdvisoryCrops.contains(crop) }
}
