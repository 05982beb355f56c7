/*
 * Describes one treatment's dosage and dilution ranges, application method, pre-harvest wait and
 * repeat limits.
 */
package com.lanrotro.plantix.domain.plant_protection

interface Treatment {
    val treatmentId: String
    val dosageMin: Double
    val dosageMax: Double
    val dosageUnit: DosageUnit
    /**
     * Dilution bounds are nullable, unlike dosage, so a treatment may have none.
     */
    val dilutionMin: Double?
    val dilutionMax: Double?
    val applicationMethod: ApplicationMethod
    val preHarvestInterval: Int?
    val treatmentCountMax: Int
    val treatmentIntervalDaysMin: Int?
    val treatmentIntervalDaysMax: Int?
}
