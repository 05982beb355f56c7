/*
 * Implements the focus crop repository by passing each read straight to FocusCropDao, turning a
 * nullable membership answer into false, and converting crops into FocusCropEntity rows before one
 * DAO update call.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import kotlinx.coroutines.flow.Flow

class FocusCropRepositoryImpl(
    @JvmField val dao: FocusCropDao
) : FocusCropRepository {

    override suspend fun getFocusCrops(): List<FocusCrop> {
        return dao.getFocusCrops()
    }

    override fun getFocusCropsFlow(): Flow<List<FocusCrop>> {
        return dao.getFocusCropsFlow()
    }

    override suspend fun getFocusCropKeys(): List<String> {
        return dao.getFocusCropKeys()
    }

    override suspend fun isFocusCrop(cropKey: String): Boolean {
        // A null result from the DAO is reported as false.
        return dao.isFocusCrop(cropKey) ?: false
    }
    override suspend fun updateFocusCrops(
        focusCrops: List<Crop>,
        userCrops: List<Crop>,
        selectedFocusCrop: Crop?
    ) {
        // The DAO gets the keys of userCrops as focusCrops and entities built from focusCrops; a
        // null selectedFocusCrop sends a null key.
        dao.updateFocusCrops(
            focusCrops = userCrops.map { it.key },
            entities = buildEntities(focusCrops),
            selectedFocusCropKey = selectedFocusCrop?.key
        )
    }

    /**
     * Each crop becomes a FocusCropEntity with false as its second argument.
     */
    fun buildEntities(crops: List<Crop>) = crops.map { FocusCropEntity(it, false) }

    /**
     * This is not a suspend function, so it runs on the calling thread, unlike the suspending
     * reads above.
     */
    override fun getUserFocusCropKeysSync(): List<String> {
        return dao.getFocusCropKeysSync()
    }
}
