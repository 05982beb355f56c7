/*
 * Room table row for a plant protection product, keyed by its string id. Columns of non-primitive
 * type, such as toxicity, type and the control-method list, need Room type converters to be
 * stored.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity

/**
 * The id column here is the parent column that PlantProtectionProductData matches against
 * plant_protection_product_id.
 */
@Entity(tableName = "plant_protection_product")
data class PlantProtectionProductEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val toxicity: Toxicity,
    val type: PlantProtectionProduct.Type,
    @ColumnInfo(name = "is_biological") val isBiological: Boolean,
    @ColumnInfo(name = "is_progressive") val isProgressive : Boolean,
    @ColumnInfo(name = "control_methods") val controlMethods: List<ControlMethod>,
    @ColumnInfo(name = "synced_at") val syncedAt: Long,
)
