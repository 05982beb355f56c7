/*
 * Converts a plant protection product response into a product row plus one target row for each
 * known crop. All of it runs in the coroutine context the caller passes in.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.PlantProtectionProductResponse
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object PlantProtectionProductResponseMapper {

    /**
     * The toxicity is the Indian government's class, 1 (extreme) to 4 (slight); another value or an
     * unknown control method throws. An unknown type becomes OTHER, target pairs of unknown crops are dropped.
     */
    suspend fun map(
        response: PlantProtectionProductResponse,
        syncedAt: Long,
        context: CoroutineContext
    ): PlantProtectionProductData = withContext(context) {
        // For example, 2 gives HIGH, while 0 or 5 throws with the product id in the message.
        val toxicity = when (response.toxicity) {
            1 -> Toxicity.EXTREME
            2 -> Toxicity.HIGH
            3 -> Toxicity.MODERATE
            4 -> Toxicity.SLIGHT
            else -> throw IllegalArgumentException("Unknown toxicity ${response.toxicity}. Id:${response.id}")
        }
        // Type names match regardless of case. A missing isProgressive counts as false. An
        // unmatched control method key makes first throw NoSuchElementException, which fails the
        // whole mapping.
        val entity = PlantProtectionProductEntity(
            id = response.id,
            name = response.name,
            toxicity = toxicity,
            type = PlantProtectionProduct.Type.entries.find { it.name.equals(response.type, ignoreCase = true) }
                ?: PlantProtectionProduct.Type.OTHER,
            isBiological = response.isBiological,
            isProgressive = response.isProgressive ?: false,
            controlMethods = response.controlMethods.map { key -> ControlMethod.values().first { it.key == key } },
            syncedAt = syncedAt,
        )
        // Crop.contains filters the keys before Crop.fromKey is called, so a pair with an unknown
        // crop is dropped rather than passed to fromKey.
        val targets = response.treatmentPairs.filterKeys { Crop.contains(it) }.map { (cropKey, pathogenIds) ->
            PlantProtectionTargetCropPathogensEntity(response.id, Crop.fromKey(cropKey), pathogenIds)
        }
        // The target rows carry the product id, which links them to the product row.
        PlantProtectionProductData(entity, targets)
    }
}
