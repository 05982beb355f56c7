/*
 * Adapts a Room relation result to the PlantProtectionProduct domain interface: one product row
 * plus every crop-pathogen row whose product id matches the product's id. Scalar properties read
 * straight through to the embedded entity, while the crop rows are turned into a map keyed by
 * crop.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity

data class PlantProtectionProductData(
    @Embedded
    var plantProtectionProductEntity: PlantProtectionProductEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "plant_protection_product_id",
        entity = PlantProtectionTargetCropPathogensEntity::class,
    )
    val targetCropPathogensList: List<PlantProtectionTargetCropPathogensEntity>
) : PlantProtectionProduct {

    override val id: String get() = plantProtectionProductEntity.id
    override val name: String get() = plantProtectionProductEntity.name
    override val toxicity: Toxicity get() = plantProtectionProductEntity.toxicity
    override val type: PlantProtectionProduct.Type get() = plantProtectionProductEntity.type
    override val isBiological: Boolean get() = plantProtectionProductEntity.isBiological

    /**
     * Built once, on first access, from targetCropPathogensList. Each crop maps to one pathogen
     * list, and if two rows share a crop the later row's list wins. No rows gives an empty map.
     */
    val targetCropPathogensMap: Map<Crop, List<Int>> by lazy {
        mutableMapOf<Crop, List<Int>>().also { map ->
            targetCropPathogensList.forEach { entity ->
                map[entity.crop] = entity.pathogenIds
            }
        }
    }
    override val targetCropPathogens: Map<Crop, List<Int>> get() = targetCropPathogensMap
}
