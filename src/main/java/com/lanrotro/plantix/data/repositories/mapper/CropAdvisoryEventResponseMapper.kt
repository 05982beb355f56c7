/*
 * Turns a crop advisory response into Room rows: minimal event rows and stage rows, both tagged
 * with the crop the response was fetched for. mapToEventUpdate takes the text triple from a single
 * event's own response. The minimal rows leave nutshell and description null, and those texts are
 * in that triple.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryResponse
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity
import com.lanrotro.plantix.domain.crop.Crop

class CropAdvisoryEventResponseMapper {

    /** Title, description and nutshell of an event fetched on its own. */
    fun mapToEventUpdate(response: CropAdvisoryEventResponse): Triple<String, String, String?> =
        Triple(response.title, response.description, response.nutshell)

    /**
     * syncedAt is passed in so that every event row from one response carries the same stamp.
     */
    fun mapMinimalEvents(response: CropAdvisoryResponse, crop: Crop, syncedAt: Long): List<CropAdvisoryEventEntity> =
        response.minimalEvents.map { event ->
            CropAdvisoryEventEntity(
                serverId = event.id,
                crop = crop,
                identifier = event.identifier,
                title = event.title,
                nutshell = null,
                description = null,
                startDay = event.startDay,
                endDay = event.endDay,
                preventPathogens = event.preventPathogens,
                eventType = event.eventType,
                eventCategory = event.eventCategory,
                imageCaptions = event.eventImageList.captions,
                imageNames = event.eventImageList.imageNames,
                syncedAt = syncedAt,
            )
        }

    /**
     * Stage rows take nothing from the response but duration in days and name, next to the given
     * crop. The list keeps the response's order.
     */
    fun mapEventStages(response: CropAdvisoryResponse, crop: Crop): List<CropAdvisoryStageEntity> =
        response.stages.map { CropAdvisoryStageEntity(crop = crop, durationInDays = it.duration, name = it.name) }
}
