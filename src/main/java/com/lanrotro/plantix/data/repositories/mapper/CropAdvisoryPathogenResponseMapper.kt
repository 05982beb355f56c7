/*
 * Builds the preventive pathogen row that links an advisory event, a pathogen and a crop. The ids
 * and crop come from the caller; only the name and default image come from the response.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryPathogenResponse
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventivePathogenEntity
import com.lanrotro.plantix.domain.crop.Crop

object CropAdvisoryPathogenResponseMapper {

    fun map(response: CropAdvisoryPathogenResponse, eventId: Int, pathogenId: Int, crop: Crop) =
        CropAdvisoryPreventivePathogenEntity(
            eventId = eventId,
            pathogenId = pathogenId,
            crop = crop,
            pathogenName = response.name,
            pathogenImageUrl = response.defaultImage,
        )
}
