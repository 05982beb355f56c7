/*
 * Holds one treatment read from JSON. It has a required id, application method, control methods,
 * dosage range with unit and treatment count range. The dilution range, interval range in days and
 * pre-harvest interval in days are optional and default to null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each JSON key maps to a camel-case property through its Json annotation; interval_min, for
 * example, fills treatmentIntervalDaysMin.
 */
@JsonClass(generateAdapter = true)
data class TreatmentResponse(
    @Json(name = "id")                    val id: String,
    @Json(name = "application_method")    val applicationMethod: String,
    @Json(name = "control_methods")       val controlMethods: List<String>,
    @Json(name = "dosage_min")            val dosageMin: Double,
    @Json(name = "dosage_max")            val dosageMax: Double,
    @Json(name = "dosage_unit")           val dosageUnit: String,
    @Json(name = "dilution_min")          val dilutionMin: Double? = null,
    @Json(name = "dilution_max")          val dilutionMax: Double? = null,
    @Json(name = "treatments_min")        val treatmentsMin: Int,
    @Json(name = "treatments_max")        val treatmentsMax: Int,
    @Json(name = "interval_min")          val treatmentIntervalDaysMin: Int? = null,
    @Json(name = "interval_max")          val treatmentIntervalDaysMax: Int? = null,
    @Json(name = "phi")                   val preHarvestIntervalDays: Int? = null
)
