/*
 * Builds the crop choices for fields by pairing every crop the fields feature supports with
 * whether it is among the user's focus crops.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.crop.CropFeatureSelection
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetFieldCropSelectionUseCase (
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val dispatcher: CoroutineDispatcher,
) {

    @Inject
    constructor(getUserFocusCrops: GetUserFocusCropsUseCase) : this(getUserFocusCrops, Dispatchers.Default)

    suspend operator fun invoke(): List<CropFeatureSelection.AvailableCrop> = withContext(dispatcher) {
        // Only the first emission is taken, so the result is a snapshot that does not update
        // later; first() suspends until a value arrives.
        val selectedCrops = getUserFocusCrops().first().map { it.crop }

        // Output keeps the order and size of supportedCrops, and focus crops outside it are
        // dropped: supported [A, B] with focus [B, C] gives [A false, B true].
        return@withContext CropFeature.FIELDS.supportedCrops.map {
            CropFeatureSelection.AvailableCrop(
                it,
                selectedCrops.contains(it),
            )
        }
    }
}
