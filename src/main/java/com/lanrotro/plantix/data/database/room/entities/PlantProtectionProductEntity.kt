package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity

/**
 * One row per product id. The per-crop targets are stored in a separate table that refers back to
 * this id.
 */
@Entity(tableName = "plant_protection_products")
data class PlantProtectionProductEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val toxicity: Toxicity,
    val type: PlantProtectionProduct.Type,
    val isBiological: Boolean,
    val isProgressive : Boolean,
    val controlMethods: List<ControlMethod>,
    val syncedAt: Long,
)
