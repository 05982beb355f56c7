/*
 * Builds the crop selection for a feature. It reads the user's focus crops once, picks the
 * selected crop, and lists the feature's other supported crops, each tagged with whether it is a
 * focus crop. All of this runs on the injected dispatcher.
 */
package com.lanrotro.plantix.domain.crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.crop.CropFeatureSelection
import com.lanrotro.plantix.domain.crop.CropFeatureSettings
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetCropFeatureCropSelectionUseCase(
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val settings: CropFeatureSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    @Inject
    constructor(getUserFocusCrops: GetUserFocusCropsUseCase, settings: CropFeatureSettings) :
        this(getUserFocusCrops, settings, Dispatchers.Default)


    suspend operator fun invoke(
        feature: CropFeature,
        preSelectedCrop: Crop? = null
    ): CropFeatureSelection = withContext(dispatcher) {
            // first() takes the current emission and stops collecting, so later focus-crop changes
            // do not update this result.
            val userFocusCrops = getUserFocusCrops().first()
                .map { it.crop }
            val selectedCrop = getSelectedCrop(feature, userFocusCrops, preSelectedCrop)
            // Example: supported [A, B, C], selected B and focus [C] give [A(false), C(true)], in
            // supportedCrops order.
            val availableCrops = feature.supportedCrops.filterNot { it == selectedCrop }
                .map { crop ->
                    CropFeatureSelection.AvailableCrop(crop, userFocusCrops.contains(crop))
                }
            CropFeatureSelection(selectedCrop, availableCrops)
        }

    private fun getSelectedCrop(
        feature: CropFeature,
        userFocusCrops: List<Crop>,
        preSelectedCrop: Crop?
    ): Crop {
        // The order is explicit argument, then stored last choice, then default; nothing is
        // written back to settings here.
        return preSelectedCrop
            ?: settings.getLastSelectedCropFeatureCrop(feature)
            ?: getInitialCrop(feature, userFocusCrops)
    }

    private fun getInitialCrop(feature: CropFeature, userFocusCrops: List<Crop>): Crop {
        val featureSupportedCrops = feature.supportedCrops
        // The first focus crop the feature supports wins, otherwise its first supported crop;
        // first() throws NoSuchElementException on an empty supportedCrops.
        return userFocusCrops.firstOrNull { featureSupportedCrops.contains(it) }
            ?: featureSupportedCrops.first()
    }
}
