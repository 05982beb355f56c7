/*
 * Validates a crop API response and converts it into a Room CropEntity, running on the given
 * dispatcher (Default unless another is passed). Checks run in a fixed order, and the first one
 * that fails throws IllegalArgumentException, so an entity is only built once every check has
 * passed. Cultivation type, labor intensity and watering intensity must be non-blank and known to
 * their enums before fromKey turns them into enum values. The host id only has to be non-blank.
 * Each pH, temperature and cycle-length bound is checked on its own for non-negativity, and the
 * nutrient values are copied as they are.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.CropResponse
import com.lanrotro.plantix.data.database.room.entities.CropEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropCultivationType
import com.lanrotro.plantix.domain.crop.CropLaborIntensity
import com.lanrotro.plantix.domain.crop.CropWateringIntensity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CropResponseMapper {
    suspend fun map(
        response: CropResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): CropEntity = withContext(dispatcher) {
        // The host id gets only a blank check here; Crop.fromKey below receives it without a
        // membership test.
        if (response.hostId.isBlank()) {
            throw IllegalArgumentException("Can not map crop without host id.")
        }
        if (response.cultivationType.isBlank()) {
            throw IllegalArgumentException("Can not map crop without cultivation type.")
        }
        // The membership check runs before CropCultivationType.fromKey below, so that call only
        // receives a key the enum reports it contains.
        if (!CropCultivationType.contains(response.cultivationType)){
            throw IllegalArgumentException("Unknown cultivation type in response.")
        }
        if (response.description.isBlank()) {
            throw IllegalArgumentException("Can not map crop without description.")
        }

        // Soil description has the same non-blank rule as the description above.
        if (response.soilDescription.isBlank()) {
            throw IllegalArgumentException("Can not map crop without soil description.")
        }
        if (response.laborIntensity.isBlank()) {
            throw IllegalArgumentException("Can not map crop without labor intensity info.")
        }
        // Same two-step rule as cultivation type: first not blank, then contained in
        // CropLaborIntensity.
        if (!CropLaborIntensity.contains(response.laborIntensity)){
            throw IllegalArgumentException("Unknown crop labor intensity in response.")
        }
        if (response.wateringIntensity.isBlank()) {
            throw IllegalArgumentException("Can not map crop without watering intensity info.")
        }
        // Watering intensity follows the same blank-then-membership order before
        // CropWateringIntensity.fromKey.
        if (!CropWateringIntensity.contains(response.wateringIntensity)){
            throw IllegalArgumentException("Unknown crop watering intensity in response.")
        }
        // Negated form so that NaN values are rejected as well
        if (!(response.phRangeFrom >= 0.0)) {
            throw IllegalArgumentException("Can not map crop with a negative starting ph range (${response.phRangeFrom}).")
        }
        // Zero counts as valid, so a range of 0.0 to 0.0 passes, while a phRangeTo of -0.1 or NaN
        // throws.
        if (!(response.phRangeTo >= 0.0)) {
            throw IllegalArgumentException("Can not map crop with a negative ending ph range (${response.phRangeTo}).")
        }
        // Temperatures use a plain less-than test, so 0 is accepted and only values such as -1 are
        // rejected.
        if (response.tempGrowthMin < 0) {
            throw IllegalArgumentException("Can not map crop with a negative temp growth min (${response.tempGrowthMin}).")
        }
        if (response.tempGrowthMax < 0) {
            throw IllegalArgumentException("Can not map crop with a negative temp growth max(${response.tempGrowthMax}).")
        }
        // Cycle lengths follow the same rule as temperatures: zero passes and any negative value
        // throws.
        if (response.cycleLengthMin < 0) {
            throw IllegalArgumentException("Can not map crop with a negative min cycle length (${response.cycleLengthMin}).")
        }
        if (response.cycleLengthMax < 0) {
            throw IllegalArgumentException("Can not map crop with a negative max cycle length (${response.cycleLengthMax}).")
        }

        // Nitrogen, potassium and phosphorus values are not checked above and are copied straight
        // from the response.
        return@withContext CropEntity(
            crop = Crop.fromKey(response.hostId),
            cultivationType = CropCultivationType.fromKey(response.cultivationType),
            description = response.description,
            soilDescription = response.soilDescription,
            laborIntensity = CropLaborIntensity.fromKey(response.laborIntensity),
            wateringIntensity = CropWateringIntensity.fromKey(response.wateringIntensity),
            phRangeFrom = response.phRangeFrom,
            phRangeTo = response.phRangeTo,
            tempGrowthMin = response.tempGrowthMin,
            tempGrowthMax = response.tempGrowthMax,
            cycleLengthMin = response.cycleLengthMin,
            cycleLengthMax = response.cycleLengthMax,
            nitrogenValue = response.nitrogenValue,
            potassiumValue = response.potassiumValue,
            phosphorusValue = response.phosphorusValue
        )
    }
}
