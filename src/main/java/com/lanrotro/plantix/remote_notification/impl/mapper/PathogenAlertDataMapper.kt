package com.lanrotro.plantix.remote_notification.impl.mapper

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Reads a pathogen alert push message: "pathogen_id" (a positive number) and "crop_key".
 */
object PathogenAlertDataMapper {

    fun mapPathogenId(data: Map<String, String>): Int {
        return data["pathogen_id"]?.toIntOrNull()?.takeIf { it > 0 }
            ?: throw IllegalArgumentException("Missing or invalid pathogen id: ${data["pathogen_id"]}")
    }

    fun mapCrop(data: Map<String, String>): Crop {
        val cropKey = data["crop_key"]
        require(cropKey != null && Crop.contains(cropKey)) { "Missing or unknown crop key: $cropKey" }
        return Crop.fromKey(cropKey)
    }
}
