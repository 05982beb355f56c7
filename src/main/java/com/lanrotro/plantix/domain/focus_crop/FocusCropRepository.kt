/*
 * Reads the user's focus crops as a list, a flow or keys, or checks one key; updateFocusCrops
 * writes focus crops, user crops and the selected crop in one call.
 */
package com.lanrotro.plantix.domain.focus_crop

import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.flow.Flow

interface FocusCropRepository {

    suspend fun getFocusCrops(): List<FocusCrop>

    fun getFocusCropsFlow(): Flow<List<FocusCrop>>

    suspend fun getFocusCropKeys(): List<String>

    suspend fun isFocusCrop(cropKey: String): Boolean

    suspend fun updateFocusCrops(
        focusCrops: List<Crop>,
        userCrops: List<Crop>,
        selectedFocusCrop: Crop?
    )

    fun getUserFocusCropKeysSync(): List<String>
}
