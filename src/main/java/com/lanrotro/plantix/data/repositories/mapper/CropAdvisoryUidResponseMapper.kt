/*
 * Returns the advisory response's crop cycle uid, switching to the given dispatcher (Default
 * unless another is passed), and never hands back a blank string.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryUidResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CropAdvisoryUidResponseMapper {

    suspend fun map(
        response: CropAdvisoryUidResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): String? {
        return withContext(dispatcher) {
            // Blank covers both empty and whitespace-only uids, and both of these give null.
            if (response.cropCycleUid.isNotBlank()) {
                return@withContext response.cropCycleUid
            }
            return@withContext null
        }
    }
}
