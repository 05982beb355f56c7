/*
 * Maps the crop table, one row per Crop value, and serves each row as CropDetails. The nitrogen,
 * phosphorus and potassium values are stored here but are not overrides of that interface.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropCultivationType
import com.lanrotro.plantix.domain.crop.CropDetails
import com.lanrotro.plantix.domain.crop.CropLaborIntensity
import com.lanrotro.plantix.domain.crop.CropWateringIntensity

/**
 * The crop property has no ColumnInfo, so its column is named crop. A second row with the same
 * crop value clashes with the primary key, and the outcome depends on the conflict strategy of the
 * DAO call that inserts it. Range pairs such as phRangeFrom and phRangeTo are stored as given.
 */
@Entity(tableName = "crop")
data class CropEntity(
    @PrimaryKey
    val crop: Crop,
    @ColumnInfo(name = "cultivationType")
    override val cultivationType: CropCultivationType,
    @ColumnInfo(name = "description")
    override val description: String,
    @ColumnInfo(name = "soilDescription")
    override val soilDescription: String,
    @ColumnInfo(name = "laborIntensity")
    override val laborIntensity: CropLaborIntensity,
    @ColumnInfo(name = "wateringIntensity")
    override val wateringIntensity: CropWateringIntensity,
    @ColumnInfo(name = "phRangeFrom")
    override val phRangeFrom: Double,
    @ColumnInfo(name = "phRangeTo")
    override val phRangeTo: Double,
    @ColumnInfo(name = "tempGrowthMin")
    override val tempGrowthMin: Int,
    @ColumnInfo(name = "tempGrowthMax")
    override val tempGrowthMax: Int,
    @ColumnInfo(name = "cycleLengthMin")
    override val cycleLengthMin: Int,
    @ColumnInfo(name = "cycleLengthMax")
    override val cycleLengthMax: Int,
    @ColumnInfo(name = "nitrogenValue")
    val nitrogenValue: Int,
    @ColumnInfo(name = "phosphorusValue")
    val phosphorusValue: Int,
    @ColumnInfo(name = "potassiumValue")
    val potassiumValue: Int,
) : CropDetails
