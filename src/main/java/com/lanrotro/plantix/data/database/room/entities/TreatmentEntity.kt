package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.Treatment

/**
 * Room generates id when a row is inserted with id 0. The indexes on treatmentId and the other
 * columns do not enforce uniqueness.
 */
@Entity
data class TreatmentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(index = true)
    override val treatmentId: String,
    @ColumnInfo(index = true)
    val plantProtectionProductId: String,
    @ColumnInfo(index = true)
    val crop: Crop,
    @ColumnInfo(index = true)
    val pathogenId: Int,
    val controlMethod: ControlMethod,
    override val applicationMethod: ApplicationMethod,
    val treatmentCountMin: Int,
    override val treatmentCountMax: Int,
    override val dosageMin: Double,
    override val dosageMax: Double,
    override val dosageUnit: DosageUnit,
    override val dilutionMin: Double?,
    override val dilutionMax: Double?,
    override val treatmentIntervalDaysMin: Int?,
    override val treatmentIntervalDaysMax: Int?,
    override val preHarvestInterval: Int?,
    val syncedAt: Long,
) : Treatment
