/*
 * Serves crop advisory data, mostly cache first: the fetch methods read the Room DAO and return
 * stored rows when usable, otherwise call ApeAPIService, map the body, write it through the DAO
 * and read it back so callers always get the stored form. All network work runs on
 * Dispatchers.Default and shares one error scheme: a code other than 200 gives a FATAL failure
 * (logged unless 502..511), an IOException gives RETRY, cancellation is rethrown, and any other
 * throwable is logged as a MappingException and gives FATAL. The calls depend on each other in
 * order: getCropAdvisoryUid stores the advisory uid, getCropAdvisoryMinimalEvents needs that uid
 * and stores events and stages, and getCropAdvisoryEvent needs the event identifiers stored by
 * that list. The remaining methods pass straight through to the DAO or schedule the notification
 * worker.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.location.Location
import com.lanrotro.plantix.core.advisory.CropAdvisoryConfig
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryUidResponse
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventDetailsUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryIsRequestedUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisorySowingUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryUpsert
import com.lanrotro.plantix.data.repositories.mapper.CropAdvisoryEventResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.CropAdvisoryNotificationEventResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.CropAdvisoryPathogenResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.CropAdvisoryUidResponseMapper
import com.lanrotro.plantix.data.repositories.worker.CropAdvisoryEventNotificationWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEvent
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryNotificationEvent
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryPreventiveEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryStage
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import timber.log.Timber

/**
 * The application is kept only to hand a Context to the worker scheduler, and the DAO is the
 * single store the fetch methods read back from after writing.
 */
class CropAdvisoryRepositoryImpl(
    private val application: Application,
    private val apeAPIService: ApeAPIService,
    private val cropAdvisoryDao: CropAdvisoryDao
) : CropAdvisoryRepository {

    /**
     * Returns the full event, using the stored details when they were synced within MAX_AGE_EVENT,
     * otherwise fetching by the event's identifier and storing title, description and details.
     */
    override suspend fun getCropAdvisoryEvent(eventDatabaseId: Int, languageIso: String): Resource<CropAdvisoryEvent> {
        val validResponseCodes = listOf(HTTP_OK)
        val onFailure: (Int, Response<*>) -> Unit = { errorCode, _ -> Timber.e(ApiException(errorCode)) }
        // The catch order below matters: IOException must be caught before Throwable to become
        // RETRY, and CancellationException before Throwable so cancellation propagates instead of
        // turning into a Failure.
        return withContext(Dispatchers.Default) {
            try {
                val storedEvent = cropAdvisoryDao.getEventById(eventDatabaseId)
                // Freshness uses detailsSyncedAt, not the list's syncedAt, so an event whose row
                // came with the minimal list still fetches details once; e.g. details synced 8
                // days ago exceed the 7-day limit and are refetched.
                if (storedEvent != null && System.currentTimeMillis() - storedEvent.detailsSyncedAt <= MAX_AGE_EVENT) {
                    return@withContext Success(storedEvent)
                }
                // A missing identifier throws IllegalStateException, which lands in the Throwable
                // branch and returns FATAL after being logged as a MappingException.
                val eventIdentifier = cropAdvisoryDao.getEventIdentifier(eventDatabaseId) ?: error("No event identifier found for event.")
                val response = apeAPIService.getAdvisoryEvent(languageIso = languageIso, eventIdentifier = eventIdentifier)
                val code = response.code()
                if (code !in validResponseCodes) {
                    // Codes 502..511 fail without being reported
                    if (code in 502 until 512) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    onFailure(code, response)
                    return@withContext Failure(FailureType.FATAL)
                }
                // A null body makes the !! throw, which is also reported through the Throwable
                // branch; the mapper result is destructured into exactly three parts.
                val (title, description, details) = CropAdvisoryEventResponseMapper().mapToEventUpdate(response.body()!!)
                cropAdvisoryDao.updateEvent(
                    CropAdvisoryEventDetailsUpdate(
                        databaseId = eventDatabaseId,
                        title = title,
                        description = description,
                        details = details,
                        syncedAt = System.currentTimeMillis()
                    )
                )
                // Reading back after the update returns the row as stored, including the new
                // detailsSyncedAt used by the freshness check above.
                Success(cropAdvisoryDao.getEventById(eventDatabaseId)!!)
            } catch (e: IOException) {
                // Network I/O errors are treated as transient, so the caller is told to retry.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Returns the crop's event list, refreshing it from the advisory identified by the stored uid
     * when it is missing, empty or older than MAX_AGE_EVENT.
     */
    override suspend fun getCropAdvisoryMinimalEvents(crop: Crop, userLangIso: String): Resource<List<CropAdvisoryEventMinimal>> {
        val validResponseCodes = listOf(HTTP_OK)
        // A 204 is logged only as a warning; every other unexpected code below 502 or above 511 is
        // logged as an error.
        val onFailure: (Int, Response<*>) -> Unit = { rCode, _ ->
            val e = ApiException(rCode)
            if (rCode == HTTP_NO_CONTENT) {
                Timber.w(e)
            } else {
                Timber.e(e)
            }
        }
        return withContext(Dispatchers.Default) {
            try {
                val storedEvents = cropAdvisoryDao.getEvents(cropKey = crop.key)
                // Only the first row's syncedAt is checked, which holds because every row of a
                // batch gets the same timestamp; an empty list counts as stale and triggers a
                // fetch.
                if (storedEvents != null && storedEvents.isNotEmpty() &&
                    System.currentTimeMillis() - storedEvents[0].syncedAt <= MAX_AGE_EVENT
                ) {
                    return@withContext Success(storedEvents)
                }
                // The uid must already be stored by getCropAdvisoryUid; if it is null,
                // requireNotNull throws and the call ends as FATAL.
                val advisoryUid = requireNotNull(cropAdvisoryDao.getAdvisoryUid(cropKey = crop.key))
                val response = apeAPIService.getCropAdvisory(languageIso = userLangIso, advisoryUid = advisoryUid)
                val code = response.code()
                if (code !in validResponseCodes) {
                    // Codes 502..511 fail without being reported
                    if (code in 502 until 512) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    onFailure(code, response)
                    return@withContext Failure(FailureType.FATAL)
                }
                val advisoryResponse = response.body()!!
                // One timestamp for the whole batch keeps the first-row age check valid for every
                // event.
                val syncedAt = System.currentTimeMillis()
                val eventResponseMapper = CropAdvisoryEventResponseMapper()
                val events = eventResponseMapper.mapMinimalEvents(
                    advisoryResponse,
                    crop,
                    syncedAt,
                )
                // Stages come from the same response, so getCropAdvisoryStages only has data after
                // this path has run.
                val stages = eventResponseMapper.mapEventStages(advisoryResponse, crop)
                // Events and stages for the crop key are written in a single DAO call before
                // reading them back.
                cropAdvisoryDao.pruneAndInsertEvents(crop.key, events, stages)
                Success(cropAdvisoryDao.getEvents(cropKey = crop.key)!!)
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Returns the preventive event for a pathogen; a stored row is returned with no age check, so
     * once inserted it is never refetched here.
     */
    override suspend fun getCropAdvisoryPreventiveMinimalEvent(
        eventId: Int,
        pathogenId: Int,
        crop: Crop,
        userLangIso: String
    ): Resource<CropAdvisoryPreventiveEventMinimal> {
        val validResponseCodes = listOf(HTTP_OK)
        // For a 204 the log message adds the event's identifier, server id and crop key read
        // synchronously from the DAO; a missing event prints those as null.
        val onFailure: (Int, Response<*>) -> Unit = { rCode, _ ->
            val e = if (rCode == HTTP_NO_CONTENT) {
                val eventFromDb = cropAdvisoryDao.getEventByIdSync(eventId)
                ApiException(rCode, "For fetching pathogen: '$pathogenId'. " +
                        "[event: '${eventFromDb?.identifier}' serverId: '${eventFromDb?.serverId}' crop: '${crop.key}']")
            } else {
                ApiException(rCode)
            }
            Timber.e(e)
        }
        return withContext(Dispatchers.Default) {
            try {
                // The stored row is keyed by crop key, pathogen id and event id together.
                val storedPathogen = cropAdvisoryDao.getPreventivePathogen(crop.key, pathogenId, eventId)
                if (storedPathogen != null) {
                    return@withContext Success(storedPathogen)
                }
                val response = apeAPIService.getAdvisoryPathogen(languageIso = userLangIso, pathogenId = pathogenId, cropKey = crop.key)
                val code = response.code()
                if (code !in validResponseCodes) {
                    // Codes 502..511 fail without being reported
                    if (code in 502 until 512) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    onFailure(code, response)
                    return@withContext Failure(FailureType.FATAL)
                }
                val pathogenResponse = response.body()!!
                // The mapper gets eventId and pathogenId so the inserted row matches the same
                // three-part key read back below.
                val entity = CropAdvisoryPathogenResponseMapper.map(pathogenResponse, eventId, pathogenId, crop)
                cropAdvisoryDao.insertPreventiveEvent(entity)
                Success(cropAdvisoryDao.getPreventivePathogen(crop.key, pathogenId, eventId)!!)
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Returns the advisory uid for the crop; a stored non-blank uid is returned with no age check,
     * otherwise it is requested for the given location.
     */
    override suspend fun getCropAdvisoryUid(crop: Crop, languageIso: String, location: Location): Resource<String> {
        val validResponseCodes = listOf(HTTP_OK)
        val onFailure: (Int, Response<*>) -> Unit = { errorCode, _ -> Timber.e(ApiException(errorCode)) }
        return withContext(Dispatchers.Default) {
            try {
                // orEmpty turns a missing uid into a blank string, so both missing and blank fall
                // through to the network call.
                val storedUid = cropAdvisoryDao.getAdvisoryUid(cropKey = crop.key).orEmpty()
                if (storedUid.isNotBlank()) {
                    return@withContext Success(storedUid)
                }
                // The response is a var because a 204 or 404 is swapped for a synthetic response
                // below.
                var advisoryResponse = apeAPIService.getCropAdvisoryUid(
                    languageIso = languageIso,
                    locationLatAngle = location.latitude,
                    locationLongAngle = location.longitude,
                    todayDateString = CropAdvisoryConfig.debugTodayDateString,
                    selectedCrop = crop.key
                )
                // No advisory available is stored as an empty uid
                if (advisoryResponse.code() == HTTP_NO_CONTENT || advisoryResponse.code() == HTTP_NOT_FOUND) {
                    // The synthetic 200 lets the normal mapping and upsert path run; the stored
                    // uid is then blank, so the next call requests it again and the caller gets
                    // Success rather than Failure.
                    advisoryResponse = Response.success(HTTP_OK, CropAdvisoryUidResponse(cropCycleUid = ""))
                }
                val code = advisoryResponse.code()
                if (code !in validResponseCodes) {
                    // Codes 502..511 fail without being reported
                    if (code in 502 until 512) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    onFailure(code, advisoryResponse)
                    return@withContext Failure(FailureType.FATAL)
                }
                val uid = CropAdvisoryUidResponseMapper.map(advisoryResponse.body()!!)
                cropAdvisoryDao.upsertAdvisory(
                    CropAdvisoryUpsert(
                        crop = crop,
                        advisoryUid = uid
                    )
                )
                // orEmpty on read-back means a crop with no advisory yields Success with a blank
                // string.
                Success(cropAdvisoryDao.getAdvisoryUid(cropKey = crop.key).orEmpty())
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Fetches the event for a notification straight from the network, with no DAO read or write,
     * so every call makes a request.
     */
    override suspend fun getCropAdvisoryNotificationEvent(
        languageIso: String,
        eventIdentifier: String
    ): Resource<CropAdvisoryNotificationEvent> {
        val validResponseCodes = listOf(HTTP_OK)
        val onFailure: (Int, Response<*>) -> Unit = { errorCode, _ -> Timber.e(ApiException(errorCode)) }
        return withContext(Dispatchers.Default) {
            try {
                val response = apeAPIService.getAdvisoryEvent(languageIso = languageIso, eventIdentifier = eventIdentifier)
                val code = response.code()
                // Unlike the other methods, the success case returns first and the failure
                // handling follows it.
                if (code in validResponseCodes) {
                    return@withContext Success(CropAdvisoryNotificationEventResponseMapper.map(response.body()!!, eventIdentifier))
                }
                // Codes 502..511 fail without being reported
                if (code in 502 until 512) {
                    return@withContext Failure(FailureType.FATAL)
                }
                onFailure(code, response)
                Failure(FailureType.FATAL)
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Scheduling is handed to the worker, which receives the application as its context.
     */
    override fun scheduleCropAdvisoryEventNotifications() {
        CropAdvisoryEventNotificationWorker.schedule(context = application)
    }

    /**
     * Reads only what getCropAdvisoryMinimalEvents stored; no network call is made.
     */
    override suspend fun getCropAdvisoryStages(crop: Crop): List<CropAdvisoryStage> {
        return cropAdvisoryDao.getAdvisoryStages(cropKey = crop.key)
    }

    /**
     * The Flow comes from the DAO, so it emits again when setCropAdvisorySowingDate or
     * deleteCropAdvisorySowingDate writes; null means no sowing date.
     */
    override fun getCropAdvisorySowingDate(crop: Crop): Flow<Date?> {
        return cropAdvisoryDao.getSowingDate(crop.key)
    }

    override suspend fun setCropAdvisorySowingDate(crop: Crop, date: Date) {
        cropAdvisoryDao.updateSowingDate(CropAdvisorySowingUpdate(crop, date))
    }

    override suspend fun deleteCropAdvisorySowingDate(crop: Crop) {
        // Deleting is the same update with a null date, so the advisory row itself stays.
        cropAdvisoryDao.updateSowingDate(CropAdvisorySowingUpdate(crop, sowingDate = null))
    }

    override suspend fun isAdvisoryRequested(crop: Crop): Boolean {
        // Comparing with true maps a missing row (null) to false.
        return cropAdvisoryDao.isAdvisoryRequested(crop.key) == true
    }

    override suspend fun setCropAdvisoryRequested(crop: Crop, isRequested: Boolean) {
        cropAdvisoryDao.updateAdvisoryIsRequested(CropAdvisoryIsRequestedUpdate(crop, isRequested))
    }

    companion object {
        /**
         * Seven days, i.e. 604,800,000 ms, shared by the event detail and event list freshness
         * checks.
         */
        private val MAX_AGE_EVENT: Long = TimeUnit.DAYS.toMillis(7)
    }
}
