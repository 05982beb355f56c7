/*
 * Turns the treatment responses for one product, crop, pathogen and control method into treatment
 * rows, copying the shared context into each row. Range fields are copied as given, and the two
 * enum keys are resolved by lookup.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.TreatmentResponse
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit

object TreatmentResponseMapper {

    /** Unknown application methods or dosage units throw IllegalArgumentException. */
    fun map(
        response: List<TreatmentResponse>,
        plantProtectionProductId: String,
        crop: Crop,
        pathogenId: Int,
        controlMethod: ControlMethod
    ): List<TreatmentEntity> {
        // The time is read once before mapping, so every row from one call has the same syncedAt.
        val syncedAt = System.currentTimeMillis()
        return response.map {
            // Each row gets id 0, and the response's own id goes into treatmentId. An unknown key
            // from byKey throws inside map, so the whole call fails and no partial list is
            // returned.
            TreatmentEntity(
                id = 0,
                treatmentId = it.id,
                plantProtectionProductId = plantProtectionProductId,
                crop = crop,
                pathogenId = pathogenId,
                controlMethod = controlMethod,
                applicationMethod = ApplicationMethod.byKey(it.applicationMethod),
                treatmentCountMin = it.treatmentsMin,
                treatmentCountMax = it.treatmentsMax,
                dosageMin = it.dosageMin,
                dosageMax = it.dosageMax,
                dosageUnit = DosageUnit.byKey(it.dosageUnit),
                dilutionMin = it.dilutionMin,
                dilutionMax = it.dilutionMax,
                treatmentIntervalDaysMin = it.treatmentIntervalDaysMin,
                treatmentIntervalDaysMax = it.treatmentIntervalDaysMax,
                preHarvestInterval = it.preHarvestIntervalDays,
                syncedAt = syncedAt
            )
        }
    }
}
