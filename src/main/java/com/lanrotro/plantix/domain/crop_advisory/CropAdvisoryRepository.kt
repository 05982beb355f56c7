/*
 * Declares how the crop advisory feature reaches its data: advisory events and their minimal
 * listings in a language, the crop's advisory uid for a location, and the crop's stages. It also
 * keeps each crop's sowing date and whether the user asked for an advisory. Most reads return a
 * Resource, while stages, the sowing date flow and the request flag come back bare.
 */
package com.lanrotro.plantix.domain.crop_advisory

import android.location.Location
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface CropAdvisoryRepository {
    suspend fun getCropAdvisoryEvent(eventDatabaseId: Int, languageIso: String): Resource<CropAdvisoryEvent>
    suspend fun getCropAdvisoryMinimalEvents(crop: Crop, userLangIso: String): Resource<List<CropAdvisoryEventMinimal>>
    /**
     * Loads one preventive-measures event of the crop, joined with the given pathogen.
     */
    suspend fun getCropAdvisoryPreventiveMinimalEvent(
        eventId: Int,
        pathogenId: Int,
        crop: Crop,
        userLangIso: String
    ): Resource<CropAdvisoryPreventiveEventMinimal>

    /** A blank uid: no advisory for this crop, language and location. */
    suspend fun getCropAdvisoryUid(crop: Crop, languageIso: String, location: Location): Resource<String>
    suspend fun getCropAdvisoryNotificationEvent(languageIso: String, eventIdentifier: String): Resource<CropAdvisoryNotificationEvent>
    fun scheduleCropAdvisoryEventNotifications()
    suspend fun getCropAdvisoryStages(crop: Crop): List<CropAdvisoryStage>
    /**
     * A null in the flow means the crop has no sowing date set.
     */
    fun getCropAdvisorySowingDate(crop: Crop): Flow<Date?>
    suspend fun setCropAdvisorySowingDate(crop: Crop, date: Date)
    suspend fun deleteCropAdvisorySowingDate(crop: Crop)
    suspend fun isAdvisoryRequested(crop: Crop): Boolean
    suspend fun setCropAdvisoryRequested(crop: Crop, isRequested: Boolean)
}
