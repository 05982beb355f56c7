/*
 * Room table treatment where each row gives dosage, dilution, interval and count limits for
 * applying one plant protection product to a crop against a pathogen. The row itself implements
 * Treatment, so it can be handed on without mapping. Ranges are stored as min and max columns, and
 * the nullable ones may be absent.
 */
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
 * The generated id is the only key. treatment_id, product, crop and pathogen are indexed but not
 * unique, so several rows may share a treatment id. treatmentCountMin, controlMethod, crop,
 * pathogenId, product id and syncedAt are not Treatment overrides.
 */
@Entity(tableName = "treatment")
data class TreatmentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "treatment_id", index = true)
    override val treatmentId: String,
    @ColumnInfo(name = "plant_protection_product_id", index = true)
    val plantProtectionProductId: String,
    @ColumnInfo(index = true)
    val crop: Crop,
    @ColumnInfo(name = "pathogen_id", index = true)
    val pathogenId: Int,
    @ColumnInfo(name = "control_method") val controlMethod: ControlMethod,
    @ColumnInfo(name = "application_method") override val applicationMethod: ApplicationMethod,
    @ColumnInfo(name = "treatment_count_min") val treatmentCountMin: Int,
    @ColumnInfo(name = "treatment_count_max") override val treatmentCountMax: Int,
    @ColumnInfo(name = "dosage_min") override val dosageMin: Double,
    @ColumnInfo(name = "dosage_max") override val dosageMax: Double,
    @ColumnInfo(name = "dosage_unit") override val dosageUnit: DosageUnit,
    @ColumnInfo(name = "dilution_min") override val dilutionMin: Double?,
    @ColumnInfo(name = "dilution_max") override val dilutionMax: Double?,
    @ColumnInfo(name = "treatment_interval_days_min") override val treatmentIntervalDaysMin: Int?,
    @ColumnInfo(name = "treatment_interval_days_max") override val treatmentIntervalDaysMax: Int?,
    @ColumnInfo(name = "pre_harvest_interval") override val preHarvestInterval: Int?,
    @ColumnInfo(name = "synced_at") val syncedAt: Long,
) : Treatment
